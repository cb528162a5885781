package common;

/**
 * Transition resource ids, each pointing at the generated R.
 */
public abstract class TransitionIds {
    public static int a = R.transition.shared_element_transition;
}
