package OLServices;

/**
 * Stand-in for HOBOware's OnsetSystem: where the HOBOware properties file is,
 * as the setting hoboware.properties gives it.
 */
public class OnsetSystem
{
	public static String getHOBOwarePropertiesFullPathString()
	{
		return System.getProperty("hoboware.properties");
	}
}
