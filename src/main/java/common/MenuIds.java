package common;

/**
 * Menu resource ids, each pointing at the generated R.
 */
public abstract class MenuIds {
}
