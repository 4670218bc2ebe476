package Appleseed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Stand-in for HOBOware's OSwingUtilities: the date formats of the user
 * interface.
 */
public class OSwingUtilities
{
	/** The pattern letters of a time zone. */
	private static final String TIME_ZONE_CHARS = "zZXvVO";

	/**
	 * @param style a java.text.DateFormat style, used for the date and the time
	 * @return a new date and time format of that style
	 */
	public static SimpleDateFormat getDateFormat(int style)
	{
		return (SimpleDateFormat) DateFormat.getDateTimeInstance(style, style);
	}

	/**
	 * @param pattern a SimpleDateFormat pattern
	 * @return the pattern without its time zone letters, quoted text kept
	 */
	public static String removeTimeZoneChars(String pattern)
	{
		StringBuilder result = new StringBuilder();
		boolean quoted = false;

		for (char c : pattern.toCharArray())
		{
			if (c == '\'')
			{
				quoted = !quoted;
			}
			if (quoted || TIME_ZONE_CHARS.indexOf(c) < 0)
			{
				result.append(c);
			}
		}
		return result.toString().trim();
	}
}
