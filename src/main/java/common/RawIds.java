/*
 * Static holder for the tick sound's raw resource id.
 */
package common;

/**
 * Raw resource ids, each pointing at the generated R.
 */
public abstract class RawIds {
    public static int tick_sound = R.raw.tick_sound;
}
