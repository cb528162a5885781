/*
 * Starts the app's launcher activity, lets five simulated seconds of main-looper work run, follows
 * at most one activity started in that time, and writes the resulting front activity's class and
 * visible texts to standard output. start drives these steps, launch turns an explicit intent into
 * a fully set-up activity, and print walks the view tree depth-first.
 */
package com.milerex.sound.yoga;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start command (not part of the test suite): launches the manifest's launcher
 * activity under Robolectric as Android does, lets the splash's 5 s pass, and prints the activity
 * then in front with the texts it shows. A remote-config template may be named with
 * -Dremoteconfig.template=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity front = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Runs every main-looper task due within the next five seconds, so a delayed start posted
        // by the first activity fires here.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(front).getNextStartedActivity();
        // Only one hop is followed; any further activity started by the second one is not
        // launched.
        if (next != null) {
            front = launch(next);
        }
        System.out.println("In front: " + front.getClass().getName());
        print(front.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; asSubclass throws ClassCastException if the named class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A TextView that is hidden or empty prints nothing, and since it is not a ViewGroup it is
        // not descended into.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
