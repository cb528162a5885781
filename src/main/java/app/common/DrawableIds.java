package app.common;

import com.milerex.sound.yoga.R;

/**
 * Drawable resource ids, each pointing at the generated R.
 */
public abstract class DrawableIds {
	public static int starFilledId = R.drawable.star_filled;
	public static int starEmptyId = R.drawable.star_empty;
	public static int redFirstImage = R.drawable.red_first_image;
	public static int redSecondImage = R.drawable.red_second_image;
	public static int redThirdImage = R.drawable.red_third_image;
	public static int waterFirstImage = R.drawable.water_first_image;
	public static int waterSecondImage = R.drawable.water_second_image;
	public static int waterThirdImage = R.drawable.water_third_image;
	public static int fireFirstImage = R.drawable.fire_first_image;
	public static int fireSecondImage = R.drawable.fire_second_image;
	public static int fireThirdImage = R.drawable.fire_third_image;
	public static int airFirstImage = R.drawable.air_first_image;
	public static int airSecondImage = R.drawable.air_second_image;
	public static int airThirdImage = R.drawable.air_third_image;
	public static int blueFirstImage = R.drawable.blue_first_image;
	public static int blueSecondImage = R.drawable.blue_second_image;
	public static int blueThirdImage = R.drawable.blue_third_image;
	public static int indigoFirstImage = R.drawable.indigo_first_image;
	public static int indigoSecondImage = R.drawable.indigo_second_image;
	public static int indigoThirdImage = R.drawable.indigo_third_image;
	public static int violetFirstImage = R.drawable.violet_first_image;
	public static int violetSecondImage = R.drawable.violet_second_image;
	public static int violetThirdImage = R.drawable.violet_third_image;
}
