/*
 * Shows one chakra's details, taken entirely from the extras of the Intent that started it.
 * onCreate inflates the layout and looks up views in initViews, copies the string extras into
 * fields, then calls bindViews to push them onto the views. The name is coloured with the "clr"
 * extra, and the two images come from the int extras "img" and "img_sm". initViews must run before
 * bindViews, because bindViews writes into the views it looks up.
 */
package com.milerex.sound.yoga.Chakra.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.milerex.sound.yoga.MyApplication;

import app.common.AnimIds;
import app.common.LayoutIds;
import app.common.ViewIds;

public class DetailActivity extends AppCompatActivity
{
    ImageView image, smallImage;
    TextView nameView, mantraView, descriptionView, elementView, behavioralView,  posesView, locationView, effectsView, sanskritView;
    TextView titleView;
    androidx.appcompat.widget.Toolbar toolbar;
    ActionBar actionBar;
    String name, color, element, location, mantra, effectsOnBody, behavioralImpact, traitsOfBalancedChakra, poses, description, sanskritName, colorValue;

    /**
     * Looks up every view bindViews writes to and installs the toolbar as the support action bar
     * with an empty title, so only the custom "Details" text shows.
     */
    private void initViews() {
        nameView = findViewById(ViewIds.nameText);
        sanskritView = findViewById(ViewIds.sanskritText);
        mantraView = findViewById(ViewIds.mantraText);
        descriptionView = findViewById(ViewIds.descriptionText);
        elementView = findViewById(ViewIds.elementText);
        posesView = findViewById(ViewIds.posesText);
        behavioralView = findViewById(ViewIds.behavioralText);
        locationView = findViewById(ViewIds.locationText);
        image = findViewById(ViewIds.image);
        effectsView = findViewById(ViewIds.effectsText);
        smallImage = findViewById(ViewIds.smallImage);

        toolbar = findViewById(ViewIds.toolbar);
        titleView = findViewById(ViewIds.toolbarTitle);
        titleView.setText("Details");

        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setSupportActionBar(toolbar);

        actionBar = this.getSupportActionBar();
        actionBar.setTitle("");
        if (actionBar!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    /**
     * String extras that are absent arrive as null, and a TextView shows null text as empty. The
     * colour is handled differently, as noted below.
     */
    private void bindViews() {
        nameView.setText(name);
        // colorValue must be a colour string that Color.parseColor accepts, for example "#RRGGBB".
        // Anything else, including a missing "clr" extra, makes parseColor throw.
        nameView.setTextColor(Color.parseColor(colorValue));
        sanskritView.setText(sanskritName);
        mantraView.setText(mantra);
        descriptionView.setText(description);
        elementView.setText(element);
        posesView.setText(poses);
        behavioralView.setText(behavioralImpact);
        locationView.setText(location);
        effectsView.setText(effectsOnBody);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 for a missing key, and setImageResource(0) leaves the ImageView
            // with no image instead of failing.
            int imgSource = extras.getInt("img");
            int img_sm = extras.getInt("img_sm");
            image.setImageResource(imgSource);
            smallImage.setImageResource(img_sm);
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The same close animation is used for both sides of the transition when leaving.
        overridePendingTransition(AnimIds.close, AnimIds.close);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.hideSystemBars(DetailActivity.this);
        setContentView(LayoutIds.activityDetail);

        initViews();

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        sanskritName = intent.getStringExtra("sanskrit_name");
        element = intent.getStringExtra("element");
        color = intent.getStringExtra("color");
        mantra = intent.getStringExtra("mantra");
        location = intent.getStringExtra("location");
        effectsOnBody = intent.getStringExtra("effects_on_body");
        behavioralImpact = intent.getStringExtra("behavioral_impact_of_imbalance");
        traitsOfBalancedChakra = intent.getStringExtra("traits_of_balanced_chakra");
        poses = intent.getStringExtra("poses");
        description = intent.getStringExtra("description");
        // "clr" is separate from the "color" extra; only colorValue is used to colour the name
        // text.
        colorValue = intent.getStringExtra("clr");

        bindViews();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow behaves like the back button.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
