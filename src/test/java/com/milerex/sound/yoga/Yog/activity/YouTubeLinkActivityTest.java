/*
 * Checks the video-list screen. Each category extra fills the list with its own titles, a tap
 * opens that row's link in the YouTube app, and a long press opens nothing. A tap while offline
 * shows a snackbar whose Settings action opens system settings. touch synthesizes raw down and up
 * events on a row, and findText searches the window's views for a given text.
 */
package com.milerex.sound.yoga.Yog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.common.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class YouTubeLinkActivityTest {

    private YouTubeLinkActivity_Az launch(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeLinkActivity_Az.class)
                .putExtra("p", category).putExtra("t", "Videos");
        YouTubeLinkActivity_Az activity = Robolectric.buildActivity(YouTubeLinkActivity_Az.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void touch(RecyclerView list, int row, long holdMillis) {
        View child = list.getChildAt(row);
        // Touching 5 px inside the row's top-left corner keeps both events on that row.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling moves the simulated clock, so a 1000 ms hold passes the long-press timeout before
        // the up event.
        if (holdMillis > 0) ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too;
        // the first match in depth-first order wins, and null means none was found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void eachCategoryListsItsTitles() {
        String[] firstTitles = {"Set one, video 1", "Set two, video 1", "Set three, video 1"};
        // Categories 1 to 3 map to index p - 1 here, so category 3 lists 30 videos.
        int[] counts = {10, 10, 30};
        for (int p = 1; p <= 3; p++) {
            YouTubeLinkActivity_Az activity = launch(p);
            RecyclerView list = activity.findViewById(ViewIds.recyclerView);
            assertEquals(counts[p - 1], list.getAdapter().getItemCount());
            // Each row view is itself the TextView holding the title.
            assertEquals(firstTitles[p - 1], ((TextView) list.getChildAt(0)).getText().toString());
            assertEquals(activity.titles.length, activity.links.length);
            assertEquals("Videos", activity.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void tapOpensThatRowsLinkInTheYouTubeApp() {
        YouTubeLinkActivity_Az activity = launch(3);
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        touch(list, 1, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://youtu.be/TB2ISQZ5Mb0", started.getDataString());
        // The intent is pinned to the YouTube package rather than left to a chooser.
        assertEquals("com.google.android.youtube", started.getPackage());

        touch(list, 2, 1000);
        // getNextStartedActivity already consumed the tap's intent above, so null here means the
        // long press started nothing.
        assertNull("a long press is not a tap", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineTapShowsSnackbarWithSettingsAndOpensNoVideo() {
        YouTubeLinkActivity_Az activity = launch(1);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        touch(activity.findViewById(ViewIds.recyclerView), 0, 0);
        // Lets the snackbar's posted show run before the view tree is searched.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        View decor = activity.getWindow().getDecorView();
        assertNotNull(findText(decor, "No Internet Connection"));

        findText(decor, "Settings").performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
