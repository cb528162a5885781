/*
 * Re-exports the DotsZoomProgress attribute array and its index constants from the app's generated
 * R class, so code outside that package reads the custom view's attributes through one class.
 */
package styleables;

import com.milerex.sound.yoga.R;

/**
 * Styleable attribute ids, each pointing at the generated R.
 */
public abstract class Styleable {
    /**
     * This array is what obtainStyledAttributes takes; each index below picks one attribute out of
     * the TypedArray it returns.
     */
    public static int[] DotsZoomProgress = R.styleable.DotsZoomProgress;
    public static int DotsZoomProgress_outerMax = R.styleable.DotsZoomProgress_outerMax;
    public static int DotsZoomProgress_outerColor = R.styleable.DotsZoomProgress_outerColor;
    public static int DotsZoomProgress_innerMax = R.styleable.DotsZoomProgress_innerMax;
    public static int DotsZoomProgress_innerColor = R.styleable.DotsZoomProgress_innerColor;
    public static int DotsZoomProgress_middleMax = R.styleable.DotsZoomProgress_middleMax;
    public static int DotsZoomProgress_middleColor = R.styleable.DotsZoomProgress_middleColor;
    public static int DotsZoomProgress_minRadius = R.styleable.DotsZoomProgress_minRadius;
    public static int DotsZoomProgress_speed = R.styleable.DotsZoomProgress_speed;
    public static int DotsZoomProgress_middleAlpha = R.styleable.DotsZoomProgress_middleAlpha;
    public static int DotsZoomProgress_innerAlpha = R.styleable.DotsZoomProgress_innerAlpha;
}
