/*
 * Hosts a toolbar and a drawer, puts a fresh MenuFragment in the content frame on creation, and
 * sends both the system back key and the toolbar up arrow through onBackPressed. Back first closes
 * an open start drawer; otherwise, when MyApplication.isAdsEnabled is true, it puts the menu back
 * in the content frame and resets the title, and when false it finishes with a custom animation.
 * onCreate must run before any back press, because drawerLayout is only assigned there.
 */
package com.milerex.sound.yoga.Yog.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.milerex.sound.yoga.MyApplication;

import app.common.AnimIds;
import app.common.LayoutIds;
import app.common.ViewIds;

import app.screens.MenuFragment;

public class MainActivity_Az extends AppCompatActivity {

    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ActionBar actionBar;

    private void setupViews() {

    }

    @Override
    public void onBackPressed() {
      
            // 8388611 is Gravity.START
            if (drawerLayout.isDrawerOpen(8388611)) {
                drawerLayout.closeDrawer(8388611);
            } else if (MyApplication.isAdsEnabled) {
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle("Yoga");
                // The fragment is replaced and never added to the back stack, so while the flag
                // stays true and the drawer is closed, each back press shows the menu again and
                // the activity never finishes.
                getSupportFragmentManager().beginTransaction()
                        .replace(ViewIds.contentFrame, new MenuFragment())
                        .disallowAddToBackStack().commit();
            } else {
                finish();
                int transition = AnimIds.transition;
                // The same animation id serves as both the enter and the exit animation.
                overridePendingTransition(transition, transition);
            }
        }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activityMain);

        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A press on this up arrow reaches onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        drawerLayout = findViewById(ViewIds.drawer);

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("Yoga");

        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.contentFrame, new MenuFragment())
                .disallowAddToBackStack().commit();

        setupViews();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating anything, so the options menu has no items.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // After handling home as a back press, control still falls through to super, and its
            // result is returned.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
