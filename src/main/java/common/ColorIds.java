package common;

/**
 * Colour resource ids, each pointing at the generated R.
 */
public abstract class ColorIds {
}
