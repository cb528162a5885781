/*
 * Inflates the splash layout in a Robolectric activity and checks the DotsZoomProgress found
 * there. Its paints must carry the layout's attributes, and its three radii must change as the
 * main looper's clock is advanced in 30 ms ticks.
 */
package com.evrinia.daman.proprogressviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.common.LayoutIds;

@RunWith(RobolectricTestRunner.class)
public class DotsZoomProgressTest {
    @Test
    public void readsItsAttributesFromTheSplashLayoutAndItsRadiiPulseAsTheClockAdvances() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(LayoutIds.splashScreen);
        ViewGroup splash = activity.findViewById(android.R.id.content);
        // The progress view is the second child of the layout's root group, so changing the
        // layout's child order breaks this cast.
        DotsZoomProgress view = (DotsZoomProgress) ((ViewGroup) splash.getChildAt(0)).getChildAt(1);
        assertEquals(Color.RED, view.outerPaint.getColor());
        assertEquals(200, view.innerPaint.getAlpha());
        assertEquals(50, view.middlePaint.getAlpha());

        // Running the pending work once starts the animation, with the outer radius at 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, view.outerRadius, 0.01f);
        // 2 px a tick: outer turns at its maximum of 20 and again at the minimum radius of 5
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30 * 11));
        // Over 11 ticks, nine take the outer radius from 2 up to 20, and two more bring it down to
        // 18 and then 16.
        assertEquals(16f, view.outerRadius, 0.01f);
        assertEquals(24f, view.middleRadius, 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30 * 7));
        assertEquals(6f, view.outerRadius, 0.01f);
        assertEquals(22f, view.middleRadius, 0.01f);
        assertEquals(38f, view.innerRadius, 0.01f);
    }
}
