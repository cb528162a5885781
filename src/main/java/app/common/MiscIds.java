/*
 * Keeps menu resource ids as mutable static ints: two are literals and one is taken from R.
 */
package app.common;

import com.milerex.sound.yoga.R;

public abstract class MiscIds {
	    
	public static int miscId7f0f0002 = 2131689474;
	public static int miscId7f0f0003 = 2131689475;
	public static int remindersMenu = R.menu.remindersmenu;
}
