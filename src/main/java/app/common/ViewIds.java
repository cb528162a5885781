/*
 * Holds view ids as public static int fields that activities, fragments and dialogs pass to
 * findViewById or compare with View.getId. An early block stores integer literals, which are fixed
 * here and not checked against R, and a later block copies its values from the generated R class.
 * No field is final, so an assignment anywhere changes the id that every later reader sees.
 * RateDialog, for one, reads its ids again in each onCreate and on each click. The class is
 * abstract and has no methods.
 */
package app.common;

import com.milerex.sound.yoga.R;

public abstract class ViewIds {
	    
	/**
	 * A literal id must equal an id in the layout being searched. If it does not, findViewById
	 * returns null and the caller fails on its first use of the view.
	 */
	public static int viewId7f0a0044 = 2131361860;
	public static int viewId7f0a0045 = 2131361861;
	public static int viewId7f0a0049 = 2131361865;
	public static int viewId7f0a004a = 2131361866;
	public static int viewId7f0a004b = 2131361867;
	public static int viewId7f0a004c = 2131361868;
	public static int viewId7f0a004f = 2131361871;
	public static int viewId7f0a0050 = 2131361872;
	public static int viewId7f0a0053 = 2131361875;
	public static int viewId7f0a0054 = 2131361876;
	public static int viewId7f0a0058 = 2131361880;
	public static int viewId7f0a0083 = 2131361923;
	public static int viewId7f0a0084 = 2131361924;
	public static int viewId7f0a00a5 = 2131361957;
	public static int viewId7f0a00a6 = 2131361958;
	public static int viewId7f0a00a7 = 2131361959;
	public static int viewId7f0a00b9 = 2131361977;
	public static int viewId7f0a00c4 = 2131361988;
	public static int viewId7f0a00c5 = 2131361989;
	public static int viewId7f0a00c6 = 2131361990;
	public static int viewId7f0a00c7 = 2131361991;
	public static int viewId7f0a00c8 = 2131361992;
	public static int viewId7f0a00c9 = 2131361993;
	public static int viewId7f0a00ca = 2131361994;
	public static int viewId7f0a00cc = 2131361996;
	public static int viewId7f0a00d2 = 2131362002;
	public static int viewId7f0a00d3 = 2131362003;
	public static int viewId7f0a00d4 = 2131362004;
	public static int viewId7f0a00d6 = 2131362006;
	public static int viewId7f0a00d7 = 2131362007;
	public static int viewId7f0a00ee = 2131362030;
	public static int viewId7f0a00f6 = 2131362038;
	public static int viewId7f0a00fa = 2131362042;
	public static int viewId7f0a0103 = 2131362051;
	public static int viewId7f0a0104 = 2131362052;
	public static int viewId7f0a0105 = 2131362053;
	public static int viewId7f0a0106 = 2131362054;
	public static int viewId7f0a0107 = 2131362055;
	public static int viewId7f0a0108 = 2131362056;
	public static int viewId7f0a0109 = 2131362057;
	public static int viewId7f0a010a = 2131362058;
	public static int viewId7f0a0130 = 2131362096;
	public static int viewId7f0a0136 = 2131362102;
	public static int viewId7f0a014e = 2131362126;
	public static int viewId7f0a014f = 2131362127;
	public static int viewId7f0a015e = 2131362142;
	public static int viewId7f0a0164 = 2131362148;
	public static int viewId7f0a017e = 2131362174;
	public static int viewId7f0a0184 = 2131362180;
	public static int viewId7f0a0185 = 2131362181;
	public static int viewId7f0a0186 = 2131362182;
	public static int viewId7f0a0187 = 2131362183;
	public static int viewId7f0a018e = 2131362190;
	/**
	 * RateDialog looks up its close ImageView with this id and gives it a listener that only
	 * dismisses the dialog. Dismissing in turn releases the wake lock through the dismiss
	 * listener.
	 */
	public static int closeViewId = 2131362191;
	public static int viewId7f0a0194 = 2131362196;
	public static int viewId7f0a0195 = 2131362197;
	public static int viewId7f0a0199 = 2131362201;
	public static int viewId7f0a019a = 2131362202;
	public static int viewId7f0a019b = 2131362203;
	public static int viewId7f0a01aa = 2131362218;
	public static int viewId7f0a01ab = 2131362219;
	public static int viewId7f0a01ad = 2131362221;
	public static int viewId7f0a01ae = 2131362222;
	public static int viewId7f0a01af = 2131362223;
	public static int viewId7f0a01b0 = 2131362224;
	public static int viewId7f0a01b1 = 2131362225;
	public static int viewId7f0a01b2 = 2131362226;
	public static int viewId7f0a01b9 = 2131362233;
	public static int viewId7f0a01ba = 2131362234;
	public static int viewId7f0a01bb = 2131362235;
	public static int viewId7f0a01c9 = 2131362249;
	public static int viewId7f0a01d4 = 2131362260;
	public static int viewId7f0a01f2 = 2131362290;
	public static int viewId7f0a0231 = 2131362353;
	public static int viewId7f0a0254 = 2131362388;
	/**
	 * RateDialog uses these ids both to find its five star views and to dispatch their clicks. Its
	 * onClick tests them in order from star1 to star5 and stops at the first match, so the five
	 * values must differ. If star2Id were set equal to star1Id, tapping the second star would set
	 * rating 1, and rating 2 could never be chosen. These ids also fix the order of RateDialog's
	 * star array, which decides how many stars are drawn filled.
	 */
	public static int star1Id = 2131362399;
	public static int star2Id = 2131362400;
	public static int star3Id = 2131362401;
	public static int star4Id = 2131362402;
	/**
	 * Tapping this star is the only way to reach a rating of 5. With a rating of 4 or 5, submit
	 * records its flag and opens the store page.
	 */
	public static int star5Id = 2131362403;
	public static int viewId7f0a0267 = 2131362407;
	public static int viewId7f0a0268 = 2131362408;
	public static int viewId7f0a0279 = 2131362425;
	public static int viewId7f0a027a = 2131362426;
	public static int viewId7f0a027c = 2131362428;
	public static int viewId7f0a027d = 2131362429;
	public static int viewId7f0a027e = 2131362430;
	public static int viewId7f0a0282 = 2131362434;
	public static int viewId7f0a0283 = 2131362435;
	public static int viewId7f0a0284 = 2131362436;
	public static int viewId7f0a0285 = 2131362437;
	public static int viewId7f0a029b = 2131362459;
	public static int viewId7f0a029c = 2131362460;
	public static int viewId7f0a029d = 2131362461;
	public static int viewId7f0a029e = 2131362462;
	public static int viewId7f0a02a5 = 2131362469;
	public static int viewId7f0a02d4 = 2131362516;
	public static int viewId7f0a02fc = 2131362556;
	public static int viewId7f0a02ff = 2131362559;
	public static int viewId7f0a0300 = 2131362560;
	public static int viewId7f0a0301 = 2131362561;
	public static int viewId7f0a0305 = 2131362565;
	public static int viewId7f0a0307 = 2131362567;
	public static int viewId7f0a0308 = 2131362568;
	public static int viewId7f0a0316 = 2131362582;
	public static int viewId7f0a0317 = 2131362583;
	public static int viewId7f0a0318 = 2131362584;
	public static int viewId7f0a0319 = 2131362585;
	public static int viewId7f0a031a = 2131362586;
	public static int viewId7f0a031b = 2131362587;
	public static int viewId7f0a031c = 2131362588;
	public static int viewId7f0a031d = 2131362589;
	public static int viewId7f0a031e = 2131362590;
	public static int viewId7f0a031f = 2131362591;
	public static int viewId7f0a0320 = 2131362592;
	public static int viewId7f0a0323 = 2131362595;
	public static int viewId7f0a0325 = 2131362597;
	public static int viewId7f0a0326 = 2131362598;
	public static int viewId7f0a0327 = 2131362599;
	public static int viewId7f0a032a = 2131362602;
	public static int viewId7f0a032b = 2131362603;
	/**
	 * RateDialog casts the view with this id to TextView and sends its clicks to shareApp, which
	 * closes the dialog before offering a chooser.
	 */
	public static int shareViewId = 2131362604;
	/**
	 * RateDialog treats the view with this id as its submit control: a click dismisses the dialog
	 * and then acts on the current rating. The view must be a TextView, or the lookup in onCreate
	 * fails.
	 */
	public static int titleViewId = 2131362605;
	public static int viewId7f0a032e = 2131362606;
	public static int viewId7f0a0331 = 2131362609;
	public static int viewId7f0a0332 = 2131362610;
	public static int viewId7f0a0334 = 2131362612;
	public static int viewId7f0a0336 = 2131362614;
	public static int viewId7f0a0337 = 2131362615;
	public static int viewId7f0a0338 = 2131362616;
	public static int viewId7f0a033b = 2131362619;
	public static int viewId7f0a033d = 2131362621;
	public static int viewId7f0a033e = 2131362622;
	public static int viewId7f0a0340 = 2131362624;
	public static int viewId7f0a0341 = 2131362625;
	public static int viewId7f0a0349 = 2131362633;
	public static int viewId7f0a034a = 2131362634;
	public static int viewId7f0a0352 = 2131362642;
	public static int viewId7f0a0355 = 2131362645;
	public static int viewId7f0a0356 = 2131362646;
	public static int viewId7f0a0357 = 2131362647;
	/**
	 * Values from here on come from R, so an id removed from every layout breaks the build rather
	 * than producing a null lookup. The view must still exist in the layout actually searched at
	 * run time.
	 */
	public static int splashLogo = R.id.splashLogo;
	public static int chakraRecycler = R.id.chakraRecycler;
	public static int firstCard = R.id.firstCard;
	public static int secondCard = R.id.secondCard;
	public static int toolbar = R.id.toolbar;
	public static int toolbarTitle = R.id.toolbarTitle;
	public static int nameText = R.id.nameText;
	public static int sanskritText = R.id.sanskritText;
	public static int mantraText = R.id.mantraText;
	public static int descriptionText = R.id.descriptionText;
	public static int elementText = R.id.elementText;
	public static int posesText = R.id.posesText;
	public static int behavioralText = R.id.behavioralText;
	public static int locationText = R.id.locationText;
	public static int image = R.id.image;
	public static int effectsText = R.id.effectsText;
	public static int smallImage = R.id.smallImage;
	public static int infoText = R.id.infoText;
	public static int privacyText = R.id.privacyText;
	public static int chakraName = R.id.chakraName;
	public static int chakraImage = R.id.chakraImage;
	public static int rootLayout = R.id.rootLayout;
	public static int recyclerView = R.id.recyclerView;
	public static int bannerContainer = R.id.bannerContainer;
	public static int shimmerLayout = R.id.shimmerLayout;
	public static int titleText = R.id.titleText;
	public static int reminderList = R.id.reminderList;
	public static int addReminderButton = R.id.addReminderButton;
	public static int remindersSettings = R.id.remindersSettings;
	public static int reminderName = R.id.reminderName;
	public static int reminderTime = R.id.reminderTime;
	public static int saveReminder = R.id.saveReminder;
	public static int cancelReminder = R.id.cancelReminder;
	/**
	 * These fields give descriptive names to R ids whose own names are one or two letters. The
	 * mapping lives only here, so changing a field's target redirects every caller that uses it.
	 */
	public static int timerText = R.id.E1;
	public static int melodyPager = R.id.H1;
	public static int trackOneVolumeSeekBar = R.id.I1;
	public static int trackTwoVolumeSeekBar = R.id.J1;
	public static int trackThreeVolumeSeekBar = R.id.K1;
	public static int trackOneControls = R.id.N0;
	public static int trackTwoControls = R.id.O0;
	public static int trackThreeControls = R.id.P0;
	public static int mainVolumeSeekBar = R.id.Q0;
	public static int trackOneCover = R.id.W;
	public static int trackTwoCover = R.id.X;
	public static int trackThreeCover = R.id.Y;
	public static int playerToolbar = R.id.Y0;
	public static int melodyTitle = R.id.Z0;
	public static int coverImage = R.id.a0;
	public static int timerImage = R.id.f0;
	public static int trackOneLabel = R.id.n;
	public static int trackTwoLabel = R.id.o;
	public static int trackThreeLabel = R.id.p;
	public static int trackOneLayout = R.id.p0;
	public static int trackTwoLayout = R.id.q0;
	public static int gongButton = R.id.r;
	public static int trackThreeLayout = R.id.r0;
	public static int playButton = R.id.t;
	public static int pose_layout = R.id.pose_layout;
	public static int break_layout = R.id.break_layout;
	public static int fab = R.id.fab;
	public static int hold_progress = R.id.hold_progress;
	public static int pose_progress = R.id.pose_progress;
	public static int hold_counter = R.id.hold_counter;
	public static int pose_counter = R.id.pose_counter;
	public static int pose_title = R.id.pose_title;
	public static int pose_image = R.id.pose_image;
	public static int thumb_image = R.id.thumb_image;
	public static int pose_description = R.id.pose_description;
	public static int complete_layout = R.id.complete_layout;
	public static int complete_animation = R.id.complete_animation;
	public static int pose_count = R.id.pose_count;
	public static int drawer = R.id.drawer;
	public static int contentFrame = R.id.contentFrame;
	/**
	 * Holds the same R value as contentFrame but is a separate field, so reassigning one does not
	 * change the other. Callers using the two names could then look up different views.
	 */
	public static int fragmentContainer = R.id.contentFrame;
	public static int adContainer = R.id.adContainer;
	public static int shimmerContainer = R.id.shimmerContainer;
	public static int customPlanButton = R.id.customPlanButton;
	public static int weeklyPlanCard = R.id.weeklyPlanCard;
	public static int advancedExercisesCard = R.id.advancedExercisesCard;
	public static int basicExercisesCard = R.id.basicExercisesCard;
	public static int youTubeLinksCard = R.id.youTubeLinksCard;
	public static int reminderCard = R.id.reminderCard;
	public static int timeInput = R.id.timeInput;
	public static int dayNameText = R.id.dayNameText;
	public static int holdTimeInput = R.id.holdTimeInput;
	public static int exerciseContainer = R.id.exerciseContainer;
	public static int continueButton = R.id.continueButton;
	public static int exerciseCountText = R.id.exerciseCountText;
	public static int iconImage = R.id.iconImage;
	public static int exerciseListAdContainer = R.id.j;
	public static int exerciseListShimmer = R.id.R0;
	public static int exerciseList = R.id.J0;
	public static int routineDialogTitle = R.id.i1;
	public static int routineDialogTimes = R.id.s0;
	public static int routineDialogHold = R.id.q1;
	public static int routineDialogStart = R.id.y;
	public static int rowTitle = R.id.o1;
	public static int rowTimeInput = R.id.Q;
	public static int rowExerciseCount = R.id.m1;
	public static int rowImage = R.id.j0;
}
