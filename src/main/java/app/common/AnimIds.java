package app.common;

import com.milerex.sound.yoga.R;

/**
 * Animation resource ids, each pointing at the generated R.
 */
public abstract class AnimIds {
    public static int close_transition = R.anim.close_transition;
}
