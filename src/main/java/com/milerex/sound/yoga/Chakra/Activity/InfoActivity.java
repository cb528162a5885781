/*
 * Shows a single block of HTML-formatted text whose string resource id arrives as the "desc" int
 * extra, under a transparent toolbar titled "Information". Leaving by back or the up arrow plays
 * the close animation.
 */
package com.milerex.sound.yoga.Chakra.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.milerex.sound.yoga.MyApplication;

import app.common.AnimIds;
import app.common.LayoutIds;
import app.common.ViewIds;

public class InfoActivity extends AppCompatActivity
{
    TextView bodyView;
    TextView titleView;
    androidx.appcompat.widget.Toolbar toolbar;
    ActionBar actionBar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(AnimIds.close, AnimIds.close);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.hideSystemBars(InfoActivity.this);
        setContentView(LayoutIds.activityInfo);

        bodyView = findViewById(ViewIds.infoText);
        // Defaults to 0 when "desc" is missing; getString(0) throws Resources.NotFoundException,
        // so every caller must supply a valid string resource id.
        int stringResId = getIntent().getIntExtra("desc",0);
        String htmlText = getString(stringResId);
        // In legacy mode, block-level HTML elements are separated by blank lines, and supported
        // inline tags become styled spans.
        bodyView.setText(HtmlCompat.fromHtml(htmlText,HtmlCompat.FROM_HTML_MODE_LEGACY));

        toolbar = findViewById(ViewIds.toolbar);
        titleView = findViewById(ViewIds.toolbarTitle);
        titleView.setText("Information");

        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        setSupportActionBar(toolbar);
        actionBar = this.getSupportActionBar();
        // The built-in title is blanked so that only the custom toolbarTitle text is shown.
        actionBar.setTitle("");
        if (actionBar!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow is routed through onBackPressed, so it gets the same finish and close
        // animation as the back button.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
