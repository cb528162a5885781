/*
 * Drives the pose-by-pose routine screen on Robolectric's paused main looper, advancing simulated
 * time to watch the hold, break and completion phases, and checks that every routine's pose arrays
 * line up. launch builds the activity from an intent holding the routine index, one break length
 * per pose and the hold length, and idle then steps the clock. click, text, shown and count act on
 * or read the current phase.
 */
package com.milerex.sound.yoga.Yog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.milerex.sound.yoga.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

import app.common.ArrayIds;
import app.common.PrefUtils;
import app.common.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class YogaDetailsActivityTest {

    @Before
    public void tellTheHostAboutTheTickSound() {
        // Gives every data source a 100 ms duration with no preparation delay, so the tick sound
        // can prepare and finish under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static Intent intent(int pos, int poses, int hold) {
        int[] time = new int[poses];
        // Every break lasts 3 seconds, which is why the break counter reads 00:03.
        Arrays.fill(time, 3);
        return new Intent(RuntimeEnvironment.getApplication(), YogaDetailsActivity_Az.class)
                .putExtra("pos", pos).putExtra("time", time).putExtra("hold", hold);
    }

    private static YogaDetailsActivity_Az launch(int pos, int poses, int hold) {
        YogaDetailsActivity_Az activity = Robolectric.buildActivity(YogaDetailsActivity_Az.class,
                intent(pos, poses, hold)).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(int seconds) {
        // The extra 20 ms lets tasks due exactly on the whole second run; idle(0) therefore still
        // runs everything due within 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 20));
    }

    private static String text(YogaDetailsActivity_Az a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(YogaDetailsActivity_Az a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String count(YogaDetailsActivity_Az a) {
        Toolbar toolbar = a.findViewById(ViewIds.toolbar);
        return toolbar.getMenu().findItem(ViewIds.pose_count).getTitle().toString();
    }

    private static void click(YogaDetailsActivity_Az a, int layoutId) {
        ViewGroup layout = a.findViewById(layoutId);
        // The last child of a phase layout is taken to be its skip or next button.
        layout.getChildAt(layout.getChildCount() - 1).performClick();
        idle(0);
    }

    @Test
    public void routineRunsThroughHoldBreakAndNextPoseToCompletion() {
        // Routine 5 with five poses and a 2-second hold: after 1 s the tick player has reached
        // END, after 2 s the break shows 00:03, and 3 s later pose two is up.
        YogaDetailsActivity_Az a = launch(5, 5, 2);
        String[] titles = a.getResources().getStringArray(ArrayIds.routine5_titles);
        assertTrue(shown(a, ViewIds.pose_layout));
        assertEquals(titles[0], text(a, ViewIds.pose_title));
        assertEquals("2", text(a, ViewIds.hold_counter));
        assertEquals("1/5", count(a));
        MediaPlayer tick = a.mediaPlayer;

        idle(1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tick).getState());
        idle(1);
        assertTrue(shown(a, ViewIds.break_layout));
        assertEquals("00:03", text(a, ViewIds.pose_counter));

        idle(3);
        assertTrue(shown(a, ViewIds.pose_layout));
        assertEquals(titles[1], text(a, ViewIds.pose_title));
        assertEquals(titles[1], a.getSupportActionBar().getTitle().toString());
        assertEquals("2/5", count(a));

        // Sixty seconds is ample for the remaining four poses at a 2 s hold plus a 3 s break each.
        idle(60);
        assertTrue(shown(a, ViewIds.complete_layout));
        assertTrue(!shown(a, ViewIds.pose_layout) && !shown(a, ViewIds.break_layout));
        assertEquals("5/5", count(a));
        LottieAnimationView animation = a.findViewById(ViewIds.complete_animation);
        // A progress above zero shows that the completion animation is loaded and playing.
        assertTrue(animation.getComposition() != null && animation.getProgress() > 0);
    }

    @Test
    public void skipEndsTheHoldAndNextMovesOnUntilTheLastPoseCompletes() {
        // With a 30-second hold, only the skip clicks end each pose, because every click idles for
        // just 20 ms.
        YogaDetailsActivity_Az a = launch(2, 6, 30);
        click(a, ViewIds.pose_layout);
        assertTrue(shown(a, ViewIds.break_layout));
        assertEquals("00:03", text(a, ViewIds.pose_counter));

        for (int pose = 2; pose <= 6; pose++) {
            click(a, ViewIds.break_layout);
            assertTrue(shown(a, ViewIds.pose_layout));
            assertEquals(pose + "/6", count(a));
            click(a, ViewIds.pose_layout);
        }
        click(a, ViewIds.break_layout);
        assertTrue(shown(a, ViewIds.complete_layout));
        assertEquals("Exercise Complete", a.getSupportActionBar().getTitle().toString());
        String counter = text(a, ViewIds.pose_counter);
        // After completion no timer may keep changing the counter, so its text is compared across
        // five idle seconds.
        idle(5);
        assertEquals(counter, text(a, ViewIds.pose_counter));
    }

    @Test
    public void breakClosesWhenNoAdIsReadyAndUnderTheHelpersAd() {
        YogaDetailsActivity_Az a = launch(0, 7, 5);
        a.findViewById(ViewIds.fab).performClick();
        assertTrue(a.isFinishing());

        // The second launch runs with the ad preference on and with consent and the ad helper
        // started, and the fab must still finish the activity.
        PrefUtils.setBooleanPref("FAB_GOOGLE_AD", true, a);
        MyApplication.getInstance().consentManager.gatherConsent(a, error -> { });
        MyApplication.getInstance().loadAdHelper();
        a = launch(0, 7, 5);
        a.findViewById(ViewIds.fab).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void everyRoutineLoadsPosesOfEqualLength() {
        // pos and poses are parallel arrays, each routine index paired with its expected pose
        // count; indices 8 and 9 are not checked.
        int[] pos = {0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
                27, 28, 29, 30, 31, 32, 33, 34};
        int[] poses = {7, 7, 6, 7, 6, 5, 5, 5, 5, 6, 7, 6, 6, 6, 6, 6, 6, 6, 7, 7, 6, 7, 6, 5, 5, 5, 5, 6, 7, 6,
                6, 5, 5};
        for (int i = 0; i < pos.length; i++) {
            // create() stops after onCreate, which is enough to read the arrays.
            YogaDetailsActivity_Az a = Robolectric.buildActivity(YogaDetailsActivity_Az.class,
                    intent(pos[i], poses[i], 1)).create().get();
            String routine = "pos " + pos[i];
            assertEquals(routine, poses[i], a.poseTitles.length);
            assertEquals(routine, poses[i], a.poseDescriptions.length);
            // imageNames may be null for a routine, but imageIds must hold a nonzero id for every
            // pose.
            if (a.imageNames != null) {
                assertEquals(routine, poses[i], a.imageNames.length);
            }
            for (int p = 0; p < poses[i]; p++) {
                assertNotEquals(routine, 0, a.imageIds[p]);
            }
        }
    }
}
