package Appleseed;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.prefs.Preferences;

/**
 * Stand-in for HOBOware, the desktop program that hosts hobonodeweb: only its
 * user preferences. In place of HOBOware's preferences dialog, the Java
 * preferences XML file named by the setting hoboware.prefs, if any, is
 * imported when this class loads.
 */
public class HOBOware
{
	public static Preferences m_UserPrefs = Preferences.userNodeForPackage(Appleseed_2.class);

	static
	{
		String prefsFile = System.getProperty("hoboware.prefs");

		if (prefsFile != null && prefsFile.length() != 0)
		{
			try (InputStream prefsStream = new FileInputStream(prefsFile))
			{
				Preferences.importPreferences(prefsStream);
			}
			catch (Exception e)
			{
				throw new RuntimeException("Could not import the preferences file " + prefsFile, e);
			}
		}
	}
}
