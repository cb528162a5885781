/*
 * Static holder for the view pager margin's dimension id.
 */
package app.common;

import com.milerex.sound.yoga.R;

/**
 * Dimension resource ids, each pointing at the generated R.
 */
public abstract class DimenIds {
	public static int viewPagerMargin = R.dimen.view_pager_margin;
}
