package Appleseed;

/**
 * Stand-in for HOBOware's preferences dialog: the name of its General node
 * and the defaults of the data delivery settings.
 */
public class PreferencesDialog
{
	public static final String GENERAL = "General";

	public static final boolean bADD_LOCAL_FILE_STORAGE_ENABLED = false;

	public static final String strADD_LOCAL_FILE_LOCATION = System.getProperty("user.home");

	public static final String strADD_QUERY_TO_RUN = "HOBOnode";
}
