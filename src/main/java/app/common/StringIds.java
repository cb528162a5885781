/*
 * Holds string resource ids as mutable static ints, with a literal block followed by values taken
 * from R. Classes read these ids to load text, such as RateDialog's share message and toast.
 */
package app.common;

import com.milerex.sound.yoga.R;

public abstract class StringIds {
	    
	public static int stringId7f130002 = 2131951618;
	public static int stringId7f130003 = 2131951619;
	public static int stringId7f130004 = 2131951620;
	public static int stringId7f130005 = 2131951621;
	public static int stringId7f130006 = 2131951622;
	public static int stringId7f130024 = 2131951652;
	/**
	 * RateDialog.shareApp uses shareText as the message body, appending a store link built from
	 * the package name, and uses shareSubject as the subject. Both must name existing string
	 * resources.
	 */
	public static int shareText = 2131951710;
	public static int shareSubject = 2131951711;
	public static int stringId7f13009a = 2131951770;
	public static int stringId7f1300ac = 2131951788;
	public static int stringId7f1300d7 = 2131951831;
	public static int stringId7f1300d8 = 2131951832;
	public static int stringId7f130132 = 2131951922;
	public static int stringId7f130135 = 2131951925;
	public static int stringId7f130137 = 2131951927;
	public static int stringId7f130138 = 2131951928;
	public static int stringId7f130139 = 2131951929;
	/**
	 * Shown as a short toast when submit is pressed with a rating of three or less.
	 */
	public static int ratingRequiredText = 2131951951;
	public static int stringId7f130155 = 2131951957;
	public static int stringId7f130158 = 2131951960;
	public static int stringId7f130159 = 2131951961;
	public static int stringId7f13015a = 2131951962;
	public static int firstCardDescription = R.string.firstCardDescription;
	public static int secondCardDescription = R.string.secondCardDescription;
	public static int privacyTitle = R.string.privacyTitle;
	public static int privacyBody = R.string.privacyBody;
	public static int screenTitle = R.string.screenTitle;
	public static int remindersTitle = R.string.remindersTitle;
	public static int newReminderName = R.string.newReminderName;
	public static int details_title = R.string.details_title;
	public static int customPlanTitle = R.string.customPlanTitle;
	public static int weeklyPlanTitle = R.string.weeklyPlanTitle;
	public static int advancedExercisesTitle = R.string.advancedExercisesTitle;
	public static int basicExercisesTitle = R.string.basicExercisesTitle;
	public static int youTubeLinksTitle = R.string.youTubeLinksTitle;
	public static int exerciseNumberFormat = R.string.exerciseLabelFormat;
	/**
	 * This field and b each copy the R value of the field just above them. Each is a separate
	 * static field, so reassigning one leaves its twin unchanged.
	 */
	public static int i = R.string.exerciseLabelFormat;
	public static int defaultTime = R.string.defaultTime;
	public static int b = R.string.defaultTime;
}
