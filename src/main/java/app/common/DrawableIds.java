package app.common;

import com.milerex.sound.yoga.R;

/**
 * Drawable resource ids, each pointing at the generated R.
 */
public abstract class DrawableIds {
	public static int starFilledId = R.drawable.star_filled;
	public static int starEmptyId = R.drawable.star_empty;
}
