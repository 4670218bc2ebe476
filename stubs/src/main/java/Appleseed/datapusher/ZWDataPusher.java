package Appleseed.datapusher;

/**
 * Stand-in for HOBOware's data pusher, which writes the data files of the
 * data delivery query: only how it names them.
 */
public class ZWDataPusher
{
	/**
	 * @param queryName the name of a data delivery query
	 * @return the name without the characters that a file name can't hold
	 */
	public static String removeBadCharsFromQueryName(String queryName)
	{
		return queryName.replaceAll("[\\\\/:*?\"<>|]", "");
	}
}
