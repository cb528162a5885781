package app.common;

import com.milerex.sound.yoga.R;

/**
 * Array resource ids, each pointing at the generated R.
 */
public abstract class ArrayIds {
    public static int categoryOneTitles = R.array.categoryOneTitles;
    public static int categoryOneLinks = R.array.categoryOneLinks;
    public static int categoryTwoTitles = R.array.categoryTwoTitles;
    public static int categoryTwoLinks = R.array.categoryTwoLinks;
    public static int categoryThreeTitles = R.array.categoryThreeTitles;
}
