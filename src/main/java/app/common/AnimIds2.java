package app.common;

import com.milerex.sound.yoga.R;

public abstract class AnimIds2 {
	    
	/**
	 * 2132148224 is 0x7f160000.
	 */
	public static int animId = 2132148224;
	public static int fragmentTransition = R.transition.shared_element_transition;
}
