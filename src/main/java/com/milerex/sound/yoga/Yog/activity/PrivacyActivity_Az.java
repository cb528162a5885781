/*
 * Shows the privacy text from a string resource in one TextView, rendered as HTML, with an up
 * arrow in the action bar that acts like the back key.
 */
package com.milerex.sound.yoga.Yog.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.LayoutIds;
import app.common.StringIds;
import app.common.ViewIds;

public class PrivacyActivity_Az extends AppCompatActivity {

    TextView privacyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityPrivacy);

        // The action bar is null when the theme provides none, so the setup is skipped then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(StringIds.privacyTitle));
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        privacyText = findViewById(ViewIds.privacyText);

        // The resource is parsed as HTML so its tags render as formatting instead of literal
        // markup.
        privacyText.setText(Html.fromHtml(getString(StringIds.privacyBody)));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        if (i == android.R.id.home) {
            onBackPressed();
            // Returning true marks the home press as consumed, so super never sees it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
