/*
 * Static holders for animation and transition ids, so callers read a named field instead of going
 * to R each time.
 */
package app.common;

import com.milerex.sound.yoga.R;

/**
 * Animation and transition resource ids, each pointing at the generated R.
 */
public abstract class AnimIds {
	public static int open = R.anim.open;
	public static int close = R.anim.close;
    public static int openAnim = R.anim.open_anim;
    public static int closeAnim = R.anim.close_anim;
	public static int playerExit = R.anim.d;
    public static int close_transition = R.anim.close_transition;
	public static int transition = R.anim.transition_anim;
	public static int enterAnim = R.anim.enter_anim;
	public static int exitAnim = R.anim.exit_anim;
	public static int popEnterAnim = R.anim.pop_enter_anim;
	public static int popExitAnim = R.anim.pop_exit_anim;
	    
	/**
	 * 2132148224 is 0x7f160000.
	 */
	public static int animId = 2132148224;
	/**
	 * Taken from R.transition rather than R.anim, so it names a transition resource, not a view
	 * animation.
	 */
	public static int fragmentTransition = R.transition.shared_element_transition;
}
