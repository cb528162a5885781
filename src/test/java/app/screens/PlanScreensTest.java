/*
 * Drives the main menu under Robolectric: it opens a plan screen from its card, opens that
 * screen's dialog by a click or by a touch on a list row, fills in times and a hold, and checks
 * the Intent that the confirm button starts. The rows of DIALOGS line up with the cards in the
 * validation test, so the shared helpers work on all four dialogs. The main looper is idled after
 * setup and after each card click, so posted work has run before any views are read.
 */
package app.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milerex.sound.yoga.R;
import com.milerex.sound.yoga.Yog.activity.MainActivity_Az;
import com.milerex.sound.yoga.Yog.activity.YogaDetailsActivity_Az;
import com.milerex.sound.yoga.Yog.activity.YouTubeLinkActivity_Az;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.common.ArrayIds;
import app.common.ViewIds;

/** The plan screens as the menu opens them: each dialog's launch of the routine runner, its checks. */
@RunWith(RobolectricTestRunner.class)
public class PlanScreensTest {

    /** The ids of one screen's dialog: the rows' container, the hold field and the confirm button. */
    private static final int[][] DIALOGS = {
            {R.id.exerciseContainer, R.id.dialogInput, R.id.dialogConfirm},
            {ViewIds.exerciseContainer, ViewIds.holdTimeInput, ViewIds.continueButton},
            {ViewIds.routineDialogTimes, ViewIds.routineDialogHold, ViewIds.routineDialogStart}, {ViewIds.routineDialogTimes, ViewIds.routineDialogHold, ViewIds.routineDialogStart}};

    /**
     * Set by open, which builds a fresh activity each time, so no state carries over between
     * screens.
     */
    private MainActivity_Az menu;

    private void open(int card) {
        menu = Robolectric.buildActivity(MainActivity_Az.class).setup().get();
        ShadowLooper.idleMainLooper();
        menu.findViewById(card).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a row of the screen's list, as a finger does, and returns the dialog it opens. */
    private Dialog tapRow(int listId, int row) {
        RecyclerView list = menu.findViewById(listId);
        View child = list.getChildAt(row);
        // The touch lands 5 px inside the row's top-left corner so that the row is found under it,
        // and a down and an up at the same time and point make a single tap.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Returns whichever dialog was shown last, so a tap that opens nothing yields an earlier
        // dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    private static EditText time(Dialog d, int[] ids, int row) {
        // Each row in the container is a ViewGroup whose second child is that row's time field.
        return (EditText) ((ViewGroup) ((ViewGroup) d.findViewById(ids[0])).getChildAt(row)).getChildAt(1);
    }

    /** Types the hold time, confirms, and checks the routine the runner is asked for. */
    private void startsRoutine(Dialog d, int[] ids, int pos, int titles) {
        // The dialog must show one row per pose title in the given array resource.
        int poses = menu.getResources().getStringArray(titles).length;
        assertEquals(poses, ((ViewGroup) d.findViewById(ids[0])).getChildCount());
        time(d, ids, 0).setText("45");
        ((EditText) d.findViewById(ids[1])).setText("10");
        d.findViewById(ids[2]).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(YogaDetailsActivity_Az.class.getName(), started.getComponent().getClassName());
        assertEquals(pos, started.getIntExtra("pos", -1));
        // Only row 0 was changed, to 45, and every other row must keep its prefilled 30, so six
        // poses give [45, 30, 30, 30, 30, 30]; "hold" carries the typed 10, "pos" the routine
        // index, and the dialog closes.
        int[] expected = new int[poses];
        java.util.Arrays.fill(expected, 30);
        expected[0] = 45;
        assertArrayEquals(expected, started.getIntArrayExtra("time"));
        assertEquals(10, started.getIntExtra("hold", -1));
        assertFalse(d.isShowing());
    }

    private void showsRow(int listId, int row, String name, int count) {
        View child = ((RecyclerView) menu.findViewById(listId)).getChildAt(row);
        // Rows of exerciseList use the row* ids and the other list uses its own ids; the count
        // text must be "Exercises:" followed by one or more spaces and the count.
        assertEquals(name, ((TextView) child.findViewById(listId == ViewIds.exerciseList ? ViewIds.rowTitle : ViewIds.titleText)).getText());
        assertTrue(((TextView) child.findViewById(listId == ViewIds.exerciseList ? ViewIds.rowExerciseCount : ViewIds.exerciseCountText))
                .getText().toString().matches("Exercises: +" + count));
        assertTrue(((ImageView) child.findViewById(listId == ViewIds.exerciseList ? ViewIds.rowImage : ViewIds.iconImage)).getDrawable() != null);
    }

    @Test
    public void customPlanCardStartsItsRoutine() {
        open(ViewIds.customPlanButton);
        menu.findViewById(R.id.timerCard2).performClick();
        // Timer card two on the custom plan starts routine 11 with one row per intermediate
        // exercise.
        startsRoutine(ShadowDialog.getLatestDialog(), DIALOGS[0], 11, R.array.intermediateExercises);
    }

    @Test
    public void weeklyPlanDayStartsItsRoutine() {
        open(ViewIds.weeklyPlanCard);
        // Row 3 of the weekly list is Thursday with 6 exercises; its dialog shows the day name and
        // starts routine 16.
        showsRow(ViewIds.recyclerView, 3, "Thursday", 6);
        Dialog d = tapRow(ViewIds.recyclerView, 3);
        assertEquals("Thursday", ((TextView) d.findViewById(ViewIds.dayNameText)).getText());
        startsRoutine(d, DIALOGS[1], 16, ArrayIds.routine16_titles);
    }

    @Test
    public void basicSetStartsItsRoutine() {
        open(ViewIds.basicExercisesCard);
        showsRow(ViewIds.exerciseList, 2, "Core and Back", 6);
        startsRoutine(tapRow(ViewIds.exerciseList, 2), DIALOGS[2], 22, ArrayIds.routine2_titles);
    }

    @Test
    public void advancedSetStartsItsRoutine() {
        open(ViewIds.advancedExercisesCard);
        showsRow(ViewIds.exerciseList, 2, "Core Power", 7);
        startsRoutine(tapRow(ViewIds.exerciseList, 2), DIALOGS[3], 30, ArrayIds.routine30_titles);
    }

    @Test
    public void emptyOrBadTimesAndAnEmptyZeroOrBadHoldBlockTheStartAndMarkTheirField() {
        int[] cards = {ViewIds.customPlanButton, ViewIds.weeklyPlanCard, ViewIds.basicExercisesCard,
                ViewIds.advancedExercisesCard};
        for (int s = 0; s < cards.length; s++) {
            open(cards[s]);
            // Screen 0's dialog opens from startButton, and the others open by tapping row 0 of
            // their list.
            if (s == 0) menu.findViewById(R.id.startButton).performClick();
            Dialog d = s == 0 ? ShadowDialog.getLatestDialog() : tapRow(s == 1 ? ViewIds.recyclerView : ViewIds.exerciseList, 0);
            int[] ids = DIALOGS[s];
            EditText hold = d.findViewById(ids[1]);
            // An empty first time and a "1x" second time each mark their own field while a valid
            // hold of 5 gets no error, so every field is checked, not only the first bad one.
            time(d, ids, 0).setText("");
            time(d, ids, 1).setText("1x");
            hold.setText("5");
            d.findViewById(ids[2]).performClick();
            assertEquals("Time cannot be empty", time(d, ids, 0).getError().toString());
            assertEquals("Invalid time format", time(d, ids, 1).getError().toString());
            assertNull(hold.getError());

            time(d, ids, 0).setText("20");
            time(d, ids, 1).setText("20");
            // Each bad hold gets its own message: "0" is zero, "" is empty, and the eleven-digit
            // value is an invalid format.
            for (String bad : new String[]{"0", "", "99999999999"}) {
                hold.setText(bad);
                d.findViewById(ids[2]).performClick();
                assertEquals(bad.isEmpty() ? "Time cannot be empty" : bad.equals("0") ? "Time cannot be zero"
                        : "Invalid time format", hold.getError().toString());
            }
            // After all these failures nothing has started, the toast asks for fixes, and the
            // dialog is still open.
            assertNull(shadowOf(menu).getNextStartedActivity());
            assertEquals("Please fix the highlighted issues", ShadowToast.getTextOfLatestToast());
            assertTrue(d.isShowing());
        }
    }

    @Test
    public void videoCardStartsItsListWithItsTitle() {
        open(ViewIds.youTubeLinksCard);
        menu.findViewById(R.id.timerCard3).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(YouTubeLinkActivity_Az.class.getName(), started.getComponent().getClassName());
        // Timer card three starts the video list with 3 under "p" and its title under "t".
        assertEquals(3, started.getIntExtra("p", 0));
        assertEquals("Video Set Three", started.getStringExtra("t"));
    }
}
