package app.common;

import com.milerex.sound.yoga.R;

/**
 * Drawable resource ids, each pointing at the generated R.
 */
public abstract class DrawableIds {
}
