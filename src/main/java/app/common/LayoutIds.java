/*
 * Holds layout resource ids as public static int fields that other classes read when inflating
 * screens, dialogs and list items. No field is final, so any code can reassign one, and every
 * later reader then sees the new value. The first block stores plain integer literals, while the
 * later block copies its values from the generated R class, so only the later block follows R when
 * resources are rebuilt. The class is abstract and declares no methods; it is used only through
 * its static fields.
 */
package app.common;

import com.milerex.sound.yoga.R;

public abstract class LayoutIds {
	    
	/**
	 * Literal ids are fixed here and are not checked against R. Each must match the id of a layout
	 * packaged with the app, or inflating it fails at run time.
	 */
	public static int layoutId7f0d001c = 2131558428;
	public static int layoutId7f0d001d = 2131558429;
	public static int layoutId7f0d001e = 2131558430;
	public static int layoutId7f0d001f = 2131558431;
	public static int layoutId7f0d0020 = 2131558432;
	public static int layoutId7f0d0021 = 2131558433;
	public static int layoutId7f0d0022 = 2131558434;
	public static int layoutId7f0d0023 = 2131558435;
	public static int layoutId7f0d0024 = 2131558436;
	public static int layoutId7f0d0025 = 2131558437;
	public static int layoutId7f0d0026 = 2131558438;
	public static int layoutId7f0d0027 = 2131558439;
	public static int layoutId7f0d0028 = 2131558440;
	public static int layoutId7f0d002b = 2131558443;
	public static int layoutId7f0d002c = 2131558444;
	public static int layoutId7f0d003e = 2131558462;
	public static int layoutId7f0d0054 = 2131558484;
	public static int layoutId7f0d0055 = 2131558485;
	/**
	 * RateDialog.onCreate passes this to setContentView, so the layout must contain views with
	 * ViewIds.titleViewId, shareViewId, closeViewId and star1Id through star5Id. If any of them is
	 * missing, its field stays null and onCreate throws when it sets a listener on it.
	 */
	public static int rateDialogLayoutId = 2131558486;
	public static int layoutId7f0d0058 = 2131558488;
	public static int layoutId7f0d0059 = 2131558489;
	public static int layoutId7f0d005a = 2131558490;
	public static int layoutId7f0d005b = 2131558491;
	public static int layoutId7f0d005d = 2131558493;
	public static int layoutId7f0d005f = 2131558495;
	public static int layoutId7f0d0060 = 2131558496;
	public static int layoutId7f0d0061 = 2131558497;
	public static int layoutId7f0d0062 = 2131558498;
	public static int layoutId7f0d00ac = 2131558572;
	public static int layoutId7f0d00ba = 2131558586;
	public static int layoutId7f0d00bc = 2131558588;
	public static int layoutId7f0d00bd = 2131558589;
	public static int layoutId7f0d00c6 = 2131558598;
	public static int layoutId7f0d00c8 = 2131558600;
	public static int layoutId7f0d00ca = 2131558602;
	public static int layoutId7f0d00cb = 2131558603;
	/**
	 * From here on each value is read from R, so renaming or deleting the layout file breaks the
	 * build instead of failing at run time.
	 */
	public static int splashScreen = R.layout.splash_screen;
	public static int activityChakra = R.layout.activity_chakra;
	public static int activityDetail = R.layout.activity_detail;
	public static int activityInfo = R.layout.activity_info;
	public static int activityPrivacy = R.layout.activity_privacy;
	public static int chakraItem = R.layout.chakra_item;
	public static int activityYoutubeLink = R.layout.activity_youtube_link;
	public static int itemTitle = R.layout.item_title;
	public static int activityReminders = R.layout.activityreminders;
	public static int activityAddReminder = R.layout.activityaddreminder;
	public static int activityPlayer = R.layout.d;
	public static int playerPage = R.layout.j;
	public static int activity_yoga_details = R.layout.activity_yoga_details;
	public static int activityMain = R.layout.activity_main_az;
	public static int fragmentMenu = R.layout.fragment_menu;
	public static int fragmentWeekExercise = R.layout.fragment_week_exercise;
	public static int itemExerciseTime = R.layout.item_exercise_time;
	public static int dialogExerciseTime = R.layout.dialog_exercise_time;
	public static int itemWeekDay = R.layout.item_week_day;
	public static int exerciseTimeRow = R.layout.a;
	public static int routineDialog = R.layout.n;
	public static int fragmentExerciseList = R.layout.u;
	public static int itemExerciseSet = R.layout.z;
}
