/*
 * Static holder for the pose count text colour's resource id.
 */
package common;

/**
 * Colour resource ids, each pointing at the generated R.
 */
public abstract class ColorIds {
    public static int pose_count_text = R.color.pose_count_text;
}
