package app.common;

import com.milerex.sound.yoga.R;

/**
 * Array resource ids, each pointing at the generated R.
 */
public abstract class ArrayIds {
}
