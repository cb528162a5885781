package app.common;

import com.milerex.sound.yoga.R;

public abstract class ArrayIds2 {
	    
	/**
	 * 2132213764 is 0x7f170004.
	 */
	public static int arrayId = 2132213764;
	public static int preferences = R.xml.preferences;
}
