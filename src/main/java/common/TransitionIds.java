package common;

/**
 * Transition resource ids, each pointing at the generated R.
 */
public abstract class TransitionIds {
}
