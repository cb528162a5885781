package com.evrinia.daman.proprogressviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;

import com.milerex.sound.yoga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DotsZoomProgressTest {
    @Test
    public void readsItsAttributesAndItsRadiiPulseAsTheClockAdvances() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.outerMax, "20px")
                .addAttribute(R.attr.middleMax, "30px")
                .addAttribute(R.attr.innerMax, "40px")
                .addAttribute(R.attr.minRadius, "5px")
                .addAttribute(R.attr.speed, "20")
                .addAttribute(R.attr.outerColor, "#ff0000")
                .addAttribute(R.attr.innerAlpha, "200")
                .build();
        DotsZoomProgress view = new DotsZoomProgress(activity, attrs);
        assertEquals(Color.RED, view.outerPaint.getColor());
        assertEquals(200, view.innerPaint.getAlpha());
        assertEquals(50, view.middlePaint.getAlpha());

        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, view.outerRadius, 0.01f);
        // 2 px a tick: outer turns at its maximum of 20 and again at the minimum radius of 5
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30 * 11));
        assertEquals(16f, view.outerRadius, 0.01f);
        assertEquals(24f, view.middleRadius, 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30 * 7));
        assertEquals(6f, view.outerRadius, 0.01f);
        assertEquals(22f, view.middleRadius, 0.01f);
        assertEquals(38f, view.innerRadius, 0.01f);
    }
}
