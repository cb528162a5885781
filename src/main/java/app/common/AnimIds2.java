package app.common;

public abstract class AnimIds2 {
	    
	/**
	 * 2132148224 is 0x7f160000.
	 */
	public static int animId = 2132148224;
}
