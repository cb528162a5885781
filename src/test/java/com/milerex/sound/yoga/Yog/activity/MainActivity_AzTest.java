/*
 * Checks the menu screen's navigation. Each card swaps the fragment in the content frame and sets
 * the toolbar title, and Back restores the menu and its title. The reminder card starts a separate
 * activity instead. The two helpers read the current fragment and the toolbar title that every
 * assertion compares.
 */
package com.milerex.sound.yoga.Yog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.milerex.sound.yoga.Yog.alarm.RemiderActivity_Az;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.common.ViewIds;
import app.screens.ExerciseListFragment;
import app.screens.MenuFragment;
import app.screens.SecondExerciseListFragment;
import app.screens.TimerSetupFragment;
import app.screens.WeekExerciseFragment;
import app.screens.YouTubeLinksFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_AzTest {

    private static Fragment shown(MainActivity_Az a) {
        return a.getSupportFragmentManager().findFragmentById(ViewIds.contentFrame);
    }

    private static String title(MainActivity_Az a) {
        return ((Toolbar) a.findViewById(ViewIds.toolbar)).getTitle().toString();
    }

    @Test
    public void eachCardOpensItsScreenWithItsTitleAndBackShowsTheMenuAgain() {
        MainActivity_Az a = Robolectric.buildActivity(MainActivity_Az.class).setup().get();
        // Fragment transactions are posted to the main looper, so it is idled after every click or
        // Back before the fragment is read.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(a) instanceof MenuFragment);
        assertEquals("Yoga", title(a));
        // cards, screens and titles are matched by index, so a new card needs an entry at the same
        // position in all three arrays.
        int[] cards = {ViewIds.customPlanButton, ViewIds.weeklyPlanCard, ViewIds.basicExercisesCard,
                ViewIds.advancedExercisesCard, ViewIds.youTubeLinksCard};
        Class<?>[] screens = {TimerSetupFragment.class, WeekExerciseFragment.class, ExerciseListFragment.class,
                SecondExerciseListFragment.class, YouTubeLinksFragment.class};
        String[] titles = {"Custom Plan", "Weekly Plan", "Basic Exercises", "Advanced Exercises", "Video Lessons"};
        for (int i = 0; i < cards.length; i++) {
            a.findViewById(cards[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i], shown(a).getClass());
            assertEquals(titles[i], title(a));

            a.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertTrue(shown(a) instanceof MenuFragment);
            assertEquals("Yoga", title(a));
            // Back while a card's screen is shown must pop that screen rather than finish the
            // activity.
            assertFalse(a.isFinishing());
        }
        // With only the menu left, Back has nothing to pop and finishes the activity.
        a.onBackPressed();
        assertTrue("Back from the menu leaves", a.isFinishing());
    }

    @Test
    public void reminderCardOpensTheRemindersAndTheMenuKeepsItsTitle() {
        MainActivity_Az a = Robolectric.buildActivity(MainActivity_Az.class).setup().get();
        ShadowLooper.idleMainLooper();
        a.findViewById(ViewIds.reminderCard).performClick();
        // getNextStartedActivity returns null if no activity was started, so a card that did
        // nothing fails here with a NullPointerException.
        assertEquals(RemiderActivity_Az.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Yoga", title(a));
    }
}
