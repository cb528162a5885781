package common;

/**
 * Raw resource ids, each pointing at the generated R.
 */
public abstract class RawIds {
}
