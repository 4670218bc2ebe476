package Appleseed;

/**
 * Stand-in for HOBOware's Appleseed_2 class: only its package is used, to
 * find HOBOware's user preferences.
 */
public class Appleseed_2
{
}
