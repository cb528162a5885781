package app.common;

import com.milerex.sound.yoga.R;

/**
 * Animation resource ids, each pointing at the generated R.
 */
public abstract class AnimIds {
	public static int open = R.anim.open;
	public static int close = R.anim.close;
    public static int openAnim = R.anim.open_anim;
    public static int closeAnim = R.anim.close_anim;
	public static int d = R.anim.d;
    public static int close_transition = R.anim.close_transition;
}
