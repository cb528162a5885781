/*
 * Opens the privacy screen and checks three things: its action-bar title, that the policy text is
 * rendered from markup rather than shown with raw paragraph tags, and that Up finishes the
 * activity.
 */
package com.milerex.sound.yoga.Yog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.common.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivity_AzTest {

    @Test
    public void showsThePolicyUnderItsTitleAndUpCloses() {
        PrivacyActivity_Az activity = Robolectric.buildActivity(PrivacyActivity_Az.class).setup().get();
        assertEquals("Privacy Policy", activity.getSupportActionBar().getTitle().toString());
        String body = ((TextView) activity.findViewById(ViewIds.privacyText)).getText().toString();
        assertTrue(body, body.contains("kept only on your device"));
        assertFalse(body, body.contains("<p>"));

        // A menu item with the home id stands in for the Up arrow; a return value of true means
        // the activity handled it.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
