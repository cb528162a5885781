/*
 * Runs one yoga routine, pose by pose, using two chained countdowns. onCreate loads the titles,
 * descriptions and images of the routine named by the "pos" extra. It then reuses currentPose as
 * the pose index starting from 0 and starts holdTimer, which plays a tick sound every second. When
 * the hold ends, the break layout appears and poseTimer starts; when that ends, the next pose is
 * shown and holdTimer starts again, until the last pose brings up the completion screen and
 * animation. The View-taking handlers jump into or out of this cycle, and leaving through
 * showAdThenClose may show an interstitial ad before closeActivity finishes the screen.
 */
package com.milerex.sound.yoga.Yog.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.AnimIds;
import app.common.ArrayIds;
import common.ColorIds;
import app.common.DrawableIds;
import app.common.LayoutIds;
import common.MenuIds;
import app.common.PrefUtils;
import common.RawIds;
import app.common.StringIds;
import app.common.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milerex.sound.yoga.MyApplication;

import ads.InterstitialAd2;

import timer.TickTimer;

public class YogaDetailsActivity_Az extends AppCompatActivity {

    InterstitialAd interstitialAd;
    /**
     * Milliseconds last computed for the poseTimer countdown of the current pose.
     */
    long poseMillis;
    /**
     * Holds the routine number from the "pos" extra until the resource switch in onCreate. It is
     * then reset to 0 and from there indexes the current pose in poseTitles, poseDescriptions,
     * imageIds and poseDurations.
     */
    int currentPose = 0;
    /**
     * Hold length in seconds from the "hold" extra. holdTimer is built once with it, so every pose
     * of the routine gets the same hold.
     */
    int holdSeconds = 0;
    long holdMillis;
    String[] poseTitles;
    String[] poseDescriptions;
    String[] imageNames;
    /**
     * Holds 40 slots that the name-based routines fill in place, so their image name arrays must
     * have at most 40 entries. Slots past a routine's image count stay 0.
     */
    int[] imageIds = new int[40];
    TextView poseCounterText;
    TextView holdCounterText;
    TextView titleText;
    TextView descriptionText;
    ImageView poseImage;
    ImageView thumbImage;
    Menu optionsMenu;
    Toolbar toolbar;
    ViewGroup poseLayout;
    ViewGroup breakLayout;
    /**
     * Both countdowns are built once in onCreate and then reused. poseTimer's length changes
     * between poses through setDuration, while holdTimer keeps its first length.
     */
    TickTimer poseTimer;
    TickTimer holdTimer;
    ProgressBar poseProgress;
    ProgressBar holdProgress;
    /**
     * Seconds for the poseTimer countdown of each pose, taken from the "time" extra and indexed by
     * currentPose. It needs at least one entry per pose description.
     */
    int [] poseDurations;
    FloatingActionButton fab;
    MediaPlayer mediaPlayer;
    /**
     * Activity-level ad helper. loadAd creates it only when the device is online and the
     * FAB_GOOGLE_AD preference is false, which is the same case in which showAdThenClose turns to
     * it.
     */
    InterstitialAd2 adHelper;
    LottieAnimationView completeAnimation;
    private String logTag = "YogaDetailsActivity";

    /**
     * The system-bar flag is added first so the window draws the given colour behind the status
     * bar. parseColor throws IllegalArgumentException for a string it cannot read.
     */
    private void applyStatusBarColor(String statusColor) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(statusColor));
    }

    /**
     * Used by the routines with a fixed drawable list. It replaces the 40-slot imageIds with an
     * array exactly as long as the list given.
     */
    private void setPoseData(String[] poseTitles, String[] poseDescriptions, int[] imageIds) {
        this.poseTitles = poseTitles;
        this.poseDescriptions = poseDescriptions;
        this.imageIds = imageIds;
    }

    /**
     * Only onAdClosed ends the routine. A load failure does nothing, so the helper stays unloaded
     * and showAdThenClose falls back to closing directly.
     */
    private void loadAd() {
        adHelper = new InterstitialAd2(this, new InterstitialAd2.InterstitialAdListener() {
            @Override
            public void onAdFailedToLoad(String error) {
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                closeActivity();
            }
        });
        adHelper.load();
    }

    /**
     * The transition is set right after finish so this exit uses the closing animation for both
     * the entering and the leaving screen.
     */
    public void closeActivity() {
        finish();
        overridePendingTransition(AnimIds.close_transition, AnimIds.close_transition);
    }

    /**
     * Only a player that is still playing gets stopped; every player is released. isPlaying throws
     * IllegalStateException on a player in an invalid state, and the catch absorbs it.
     */
    public void stopMediaPlayer() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to closeActivity and skips the ad check in showAdThenClose.
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_yoga_details);
        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // This title and the "title" extra set just below are both replaced by the first
            // pose's title after the switch.
            getSupportActionBar().setTitle(getString(StringIds.details_title));
        }
        applyStatusBarColor("#006b76");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // If the "time" extra is missing this is null, and the first poseDurations lookup below
        // throws.
        poseDurations = getIntent().getIntArrayExtra("time");
        poseLayout = findViewById(ViewIds.pose_layout);
        breakLayout = findViewById(ViewIds.break_layout);
        fab = findViewById(ViewIds.fab);
        holdProgress = findViewById(ViewIds.hold_progress);
        poseProgress = findViewById(ViewIds.pose_progress);
        holdCounterText = findViewById(ViewIds.hold_counter);
        poseCounterText = findViewById(ViewIds.pose_counter);
        titleText = findViewById(ViewIds.pose_title);
        poseImage = findViewById(ViewIds.pose_image);
        thumbImage = findViewById(ViewIds.thumb_image);
        descriptionText = findViewById(ViewIds.pose_description);
        // Must be one of the routine numbers the switch handles, 0 to 7 or 10 to 34. Any other
        // value leaves poseTitles unset before it is indexed.
        currentPose = getIntent().getIntExtra("pos", 0);
        holdSeconds = getIntent().getIntExtra("hold", 0);
        // Runs before any resources load. When the flag is set, System.exit ends the process and
        // nothing after this call in onCreate runs.
        exitIfBlocked();

        // Load titles, descriptions and images of the selected routine
        switch (currentPose){


            // Name-based cases read an array of drawable names and resolve each one with
            // getIdentifier, which returns 0 for a name that has no drawable. The resolved ids
            // fill the first slots of imageIds in order.
            case 28:
                poseTitles = getResources().getStringArray(ArrayIds.routine28_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine28_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine28_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 29:
                poseTitles = getResources().getStringArray(ArrayIds.routine29_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine29_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine29_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 30:
                poseTitles = getResources().getStringArray(ArrayIds.routine30_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine30_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine30_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 31:
                poseTitles = getResources().getStringArray(ArrayIds.routine31_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine31_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine31_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 32:
                poseTitles = getResources().getStringArray(ArrayIds.routine32_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine32_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine32_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 33:
                poseTitles = getResources().getStringArray(ArrayIds.routine33_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine33_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine33_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 34:
                poseTitles = getResources().getStringArray(ArrayIds.routine34_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine34_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine34_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            // Fixed-list cases pass drawable ids straight through setPoseData. Some lists borrow
            // images from other routines; for example, routine 1 takes two of routine 0's poses.
            case 0:
                setPoseData(getResources().getStringArray(ArrayIds.routine0_titles),
                        getResources().getStringArray(ArrayIds.routine0_descriptions),
                        new int[]{
                                DrawableIds.routine0_pose1,
                                DrawableIds.routine0_pose2,
                                DrawableIds.routine0_pose3,
                                DrawableIds.routine0_pose4,
                                DrawableIds.routine0_pose5,
                                DrawableIds.routine0_pose6,
                                DrawableIds.routine0_pose7});
                break;
            case 1:
                setPoseData(getResources().getStringArray(ArrayIds.routine1_titles),
                        getResources().getStringArray(ArrayIds.routine1_descriptions),
                        new int[]{
                                DrawableIds.routine1_pose1,
                                DrawableIds.routine1_pose2,
                                DrawableIds.routine0_pose1,
                                DrawableIds.routine0_pose2,
                                DrawableIds.routine1_pose5,
                                DrawableIds.routine1_pose6,
                                DrawableIds.routine1_pose7});
                break;
            case 2:
                setPoseData(getResources().getStringArray(ArrayIds.routine2_titles),
                        getResources().getStringArray(ArrayIds.routine2_descriptions),
                        new int[]{
                                DrawableIds.routine2_pose1,
                                DrawableIds.routine2_pose2,
                                DrawableIds.routine2_pose3,
                                DrawableIds.routine2_pose4,
                                DrawableIds.routine2_pose5,
                                DrawableIds.routine2_pose6});
                break;
            case 3:
                setPoseData(getResources().getStringArray(ArrayIds.routine3_titles),
                        getResources().getStringArray(ArrayIds.routine3_descriptions),
                        new int[]{
                                DrawableIds.routine3_pose1,
                                DrawableIds.routine3_pose2,
                                DrawableIds.routine0_pose1,
                                DrawableIds.routine3_pose4,
                                DrawableIds.routine3_pose5,
                                DrawableIds.routine3_pose6,
                                DrawableIds.routine3_pose7});
                break;
            case 4:
                setPoseData(getResources().getStringArray(ArrayIds.routine4_titles),
                        getResources().getStringArray(ArrayIds.routine4_descriptions),
                        new int[]{
                                DrawableIds.routine4_pose1,
                                DrawableIds.routine2_pose2,
                                DrawableIds.routine2_pose3,
                                DrawableIds.routine4_pose4,
                                DrawableIds.routine4_pose5,
                                DrawableIds.routine4_pose6});
                break;
            case 5:
                setPoseData(getResources().getStringArray(ArrayIds.routine5_titles),
                        getResources().getStringArray(ArrayIds.routine5_descriptions),
                        new int[]{
                                DrawableIds.routine5_pose1,
                                DrawableIds.routine5_pose2,
                                DrawableIds.routine5_pose3,
                                DrawableIds.routine5_pose4,
                                DrawableIds.routine5_pose5});
                break;
            case 6:
                setPoseData(getResources().getStringArray(ArrayIds.routine6_titles),
                        getResources().getStringArray(ArrayIds.routine6_descriptions),
                        new int[]{
                                DrawableIds.routine2_pose3,
                                DrawableIds.routine2_pose1,
                                DrawableIds.routine2_pose5,
                                DrawableIds.routine6_pose4,
                                DrawableIds.routine6_pose5});
                break;

            // Routines 20 to 27 reuse the titles and descriptions of routines 0 to 7 in order, so
            // 23 reads routine 3's text. They differ only in their image name arrays.
            case 20:
                poseTitles = getResources().getStringArray(ArrayIds.routine0_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine0_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine20_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 21:
                poseTitles = getResources().getStringArray(ArrayIds.routine1_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine1_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine21_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 22:
                poseTitles = getResources().getStringArray(ArrayIds.routine2_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine2_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine22_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 23:
                poseTitles = getResources().getStringArray(ArrayIds.routine3_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine3_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine23_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 24:
                poseTitles = getResources().getStringArray(ArrayIds.routine4_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine4_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine24_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 25:
                poseTitles = getResources().getStringArray(ArrayIds.routine5_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine5_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine25_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 26:
                poseTitles = getResources().getStringArray(ArrayIds.routine6_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine6_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine26_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 27:
                poseTitles = getResources().getStringArray(ArrayIds.routine7_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine7_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine27_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;

            case 10:
                poseTitles = getResources().getStringArray(ArrayIds.routine10_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine10_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine10_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 11:
                poseTitles = getResources().getStringArray(ArrayIds.routine11_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine11_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine11_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 12:
                poseTitles = getResources().getStringArray(ArrayIds.routine12_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine12_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine12_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 13:
                poseTitles = getResources().getStringArray(ArrayIds.routine13_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine13_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine13_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 14:
                poseTitles = getResources().getStringArray(ArrayIds.routine14_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine14_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine14_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 15:
                poseTitles = getResources().getStringArray(ArrayIds.routine15_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine15_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine15_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 16:
                poseTitles = getResources().getStringArray(ArrayIds.routine16_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine16_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine16_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 17:
                poseTitles = getResources().getStringArray(ArrayIds.routine17_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine17_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine17_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 18:
                poseTitles = getResources().getStringArray(ArrayIds.routine18_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine18_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine18_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            case 19:
                poseTitles = getResources().getStringArray(ArrayIds.routine19_titles);
                poseDescriptions = getResources().getStringArray(ArrayIds.routine19_descriptions);
                imageNames = getResources().getStringArray(ArrayIds.routine19_images);
                for (int i = 0; i < imageNames.length; i++) {
                    imageIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
                }
                break;
            // Routine 7 is listed after the others, but the order of cases in the switch has no
            // effect on which one matches.
            case 7:
                setPoseData(getResources().getStringArray(ArrayIds.routine7_titles),
                        getResources().getStringArray(ArrayIds.routine7_descriptions),
                        new int[]{
                                DrawableIds.routine7_pose1,
                                DrawableIds.routine7_pose2,
                                DrawableIds.routine5_pose3,
                                DrawableIds.routine7_pose4,
                                DrawableIds.routine7_pose5});
                break;
        }
        // From here on currentPose is the pose index, so the first pose of whichever routine was
        // loaded is shown.
        currentPose = 0;

        if (getSupportActionBar() != null) {
            // Third and final title set in onCreate; it replaces the two set above.
            getSupportActionBar().setTitle(poseTitles[currentPose]);
        }

        poseLayout.setVisibility(View.VISIBLE);

        thumbImage.setImageResource(imageIds[currentPose]);
        poseImage.setImageResource(imageIds[currentPose]);
        titleText.setText(poseTitles[currentPose]);

        // The added second is removed again by the min on the next line, so holdMillis ends as
        // holdSeconds times 1000. For example, 30 gives 31000, then min(31000, 30000) gives 30000.
        holdMillis = 1000 + (holdSeconds * 1000);
        holdMillis = Math.min(holdMillis, holdSeconds * 1000);
        // Multiplying by 1000 and dividing by 1000 gives back holdSeconds, so the bar's maximum is
        // in whole seconds (30 in the example) to match the seconds onTick writes into it.
        int hold = holdSeconds * 1000;
        int holds = hold / 1000;
        holdProgress.setMax(holds);

        // The hold countdown starts as soon as it is built. Its onFinish uses poseTimer, which is
        // assigned further down in this method.
        holdTimer = new TickTimer(holdMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the part-second, so 29400 ms left shows as 29.
                holdCounterText.setText((millisUntilFinished / 1000) + "");
                int secs = (int) (millisUntilFinished / 1000);
                if (holdProgress != null) {
                    holdProgress.setProgress(secs);
                }
                // A new player is created on every tick. The previous one is released first, and
                // stopped first if it is still playing.
                stopMediaPlayer();
                playSound();
            }

            @Override
            public void onFinish() {
                // When the hold is done, the pose view is hidden, the break view is shown, and
                // poseTimer runs with whatever length is currently set for this pose.
                poseLayout.setVisibility(View.GONE);
                breakLayout.setVisibility(View.VISIBLE);
                poseTimer.start();
            }
        }.start();


        // Same add-then-min step as for the hold. A first entry of 20 gives 21000, then 20000, so
        // the first pose's countdown lasts exactly its listed seconds against a bar maximum of 20.
        poseMillis = 1000 + (poseDurations[currentPose] * 1000);
        poseMillis = Math.min(poseMillis, poseDurations[currentPose] * 1000);
        int poseD = poseDurations[currentPose] * 1000;
        int poseDu = poseD / 1000;
        poseProgress.setMax(poseDu);

        // Built but not started here. holdTimer's onFinish, performSkipPose and performNextPose
        // start it.
        poseTimer = new TickTimer(poseMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                // Minutes are fixed at 00 and the seconds are padded to two digits, so 7 shows as
                // "00:07" and 45 as "00:45". Values of 60 or more are printed unsplit, so 75 shows
                // as "00:75".
                if (seconds < 10) {
                    poseCounterText.setText("00:" + "0" + seconds);
                } else {
                    poseCounterText.setText("00:" + seconds);
                }
                if (poseProgress != null) {
                    poseProgress.setProgress(seconds);
                }

            }

            @Override
            public void onFinish() {
                // The end is judged by the length of poseDescriptions; with five descriptions, the
                // routine completes when currentPose is 4. Titles, images and durations are
                // indexed the same way and need at least as many entries.
                if (currentPose != poseDescriptions.length - 1) {
                    currentPose++;

                    // Later poses keep the extra second, so a listed 15 becomes 16000 ms while the
                    // bar's maximum is 15. The length is set before the hold starts, so poseTimer
                    // picks it up when it next starts.
                    poseMillis = 1000 + (poseDurations[currentPose] * 1000);
                    poseTimer.setDuration(poseMillis);
                    poseProgress.setMax(poseDurations[currentPose]);

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(poseTitles[currentPose]);
                    }

                    poseImage.setImageResource(imageIds[currentPose]);
                    descriptionText.setText(poseDescriptions[currentPose]);
                    // Refreshes the "n/total" counter in the menu. It has no effect while
                    // optionsMenu is still null.
                    onPrepareOptionsMenu(optionsMenu);
                    titleText.setText(poseTitles[currentPose]);
                    thumbImage.setImageResource(imageIds[currentPose]);
                    breakLayout.setVisibility(View.GONE);
                    poseLayout.setVisibility(View.VISIBLE);

                    // poseTimer is not restarted here. It starts again when this hold finishes,
                    // which closes the loop.
                    holdTimer.start();

                } else {
                    // A hold that performNextPose started with this countdown may still be running.
                    holdTimer.cancel();
                    breakLayout.setVisibility(View.GONE);
                    poseLayout.setVisibility(View.GONE);
                    // The completion layout takes the place of both the pose and the break
                    // layouts.
                    findViewById(ViewIds.complete_layout).setVisibility(View.VISIBLE);
                    completeAnimation = findViewById(ViewIds.complete_animation);
                    completeAnimation.playAnimation();
                       if (interstitialAd != null) {
                           interstitialAd.show(YogaDetailsActivity_Az.this);
                       } else {
                           Log.d("TAG", "The interstitial ad wasn't ready yet.");
                       }

                }
            }
        };

        // optionsMenu stays null until onCreateOptionsMenu has run, and the null check in
        // onPrepareOptionsMenu then skips the update. The counter gets filled when the menu itself
        // is prepared.
        onPrepareOptionsMenu(optionsMenu);
        poseImage.setImageResource(imageIds[currentPose]);
        descriptionText.setText(poseDescriptions[currentPose]);
        // Offline, or with FAB_GOOGLE_AD set, no activity-level ad is loaded. showAdThenClose then
        // either closes directly or uses the application's helper.
        if (!MyApplication.getInstance().isNetworkConnected() || PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, this))
            return;
        loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so the pose counter can be refreshed by calling onPrepareOptionsMenu
        // directly as poses change.
        optionsMenu = menu;
        getMenuInflater().inflate(MenuIds.yoga_details_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the last tick player and cancels both timers, so no tick or finish callback
        // touches the views after the activity is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        holdTimer.cancel();
        poseTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate ends the routine the same way as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        if (menu != null) {
            // The third pose of seven gives "3/7". The title is set as plain text first, then read
            // back so it can be wrapped in a span.
            menu.findItem(ViewIds.pose_count).setTitle((currentPose + 1) + "/" + poseTitles.length);

            MenuItem item = menu.findItem(ViewIds.pose_count);
            CharSequence title = item.getTitle();
            SpannableString coloredTitle = new SpannableString(title);
            // The colour span runs from the first to the last character of the title, inclusive at
            // both ends.
            coloredTitle.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.pose_count_text)),
                    0, title.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(coloredTitle);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each call creates a new player and stores it in mediaPlayer, replacing the old reference.
     * That is why the hold tick calls stopMediaPlayer first, so the previous player is released
     * before its reference is lost.
     */
    public void playSound() {
        mediaPlayer = MediaPlayer.create(this, RawIds.tick_sound);
        mediaPlayer.start();
    }


    /**
     * Leaves the routine through showAdThenClose, which may show an ad before closing.
     */
    public void performBreak(View view) {
        showAdThenClose();
    }


    /**
     * Advances at once. The next pose's hold and poseTimer both start now, not one after the other
     * as on the timer-driven path.
     */
    public void performNextPose(View view) {
        if (currentPose != poseDescriptions.length - 1) {
            currentPose = currentPose + 1;
            // The timer is given the listed seconds plus one, so a listed 20 gives 21000 ms. The
            // next lines set poseMillis back to 20000 for the field only and set the bar's maximum
            // to 20.
            poseMillis = 1000 + (poseDurations[currentPose] * 1000);
            poseTimer.setDuration(poseMillis);

            poseMillis = 1000 + (poseDurations[currentPose] * 1000);
            poseMillis = Math.min(poseMillis, poseDurations[currentPose] * 1000);
            int poseD = poseDurations[currentPose] * 1000;
            int poseDu = poseD / 1000;
            poseProgress.setMax(poseDu);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(poseTitles[currentPose]);
            }

            poseImage.setImageResource(imageIds[currentPose]);
            descriptionText.setText(poseDescriptions[currentPose]);
            onPrepareOptionsMenu(optionsMenu);
            titleText.setText(poseTitles[currentPose]);
            thumbImage.setImageResource(imageIds[currentPose]);
            breakLayout.setVisibility(View.GONE);
            poseLayout.setVisibility(View.VISIBLE);
            holdTimer.start();
            // Cancelling first makes the countdown start over from the new length instead of
            // carrying on from the old one.
            poseTimer.cancel();
            poseTimer.start();

        } else {
            // The routine is over: neither countdown may run on into the completion screen.
            holdTimer.cancel();
            poseTimer.cancel();

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Exercise Complete");
            }


            breakLayout.setVisibility(View.GONE);
            poseLayout.setVisibility(View.GONE);
            findViewById(ViewIds.complete_layout).setVisibility(View.VISIBLE);
            completeAnimation = findViewById(ViewIds.complete_animation);
            completeAnimation.playAnimation();

            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }

        }
    }


    /**
     * Ends the hold early: the tick sounds stop with holdTimer, and the current pose's poseTimer
     * countdown starts. currentPose does not change here; poseTimer's onFinish advances it.
     */
    public void performSkipPose(View view) {
        holdTimer.cancel();
        poseLayout.setVisibility(View.GONE);
        breakLayout.setVisibility(View.VISIBLE);
        poseTimer.start();
    }

    // Closes the app when the stored "IL" flag is set
    public void exitIfBlocked() {
        // Mode 0 is MODE_PRIVATE, and the flag reads as false when it was never stored.
        if (getSharedPreferences("MF", 0)
                .getBoolean("IL", false)) {
            finish();
            System.exit(0);
        }
    }

    /**
     * Closes the routine in every branch. It shows an ad first only when the device is online,
     * more than 30 seconds have passed since the stored LAST_AD_LOAD_TIME, and a helper is
     * available.
     */
    public void showAdThenClose() {
        if (MyApplication.getInstance().isNetworkConnected()) {
            // The time is stored as a string and parsed here. The default "0" makes the gap check
            // pass when nothing is stored, and a non-numeric stored value throws
            // NumberFormatException.
            long lastAdLoadTime = Long.parseLong(PrefUtils.getStringPref("LAST_AD_LOAD_TIME", "0", this));
            // For example, a stored 100000 with a current time of 125000 gives 25000, which is not
            // over 30000, so the routine closes with no ad.
            if (System.currentTimeMillis() - lastAdLoadTime > 30 * 1000) {
                if (PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, this)) {
                    if (MyApplication.getInstance().adHelper != null) {
                        // The helper's ad tells nothing back, so the routine closes under it.
                        MyApplication.getInstance().adHelper.showAd(this);
                        closeActivity();
                    } else {
                        closeActivity();
                    }
                } else {
                    // In this branch the routine is closed by loadAd's onAdClosed after the ad is
                    // dismissed, not here.
                    if (adHelper != null && adHelper.isLoaded()) {
                        adHelper.show();
                    } else {
                        closeActivity();
                    }
                }
            } else {
                closeActivity();
            }
        } else {
            closeActivity();
        }
    }
}
