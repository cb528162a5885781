/*
 * Shows a list of video titles chosen by an intent extra and opens the matching link in the
 * YouTube app when a row is tapped, with a banner ad below. onCreate sets up the toolbar and
 * status bar, picks a pair of title and link arrays, and binds the titles through TitleAdapter.
 * The click listener then uses the row position to index the links array, so both arrays are
 * paired by index. If there is no connection, a snackbar offers to open the system settings
 * instead.
 */
package com.milerex.sound.yoga.Yog.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.milerex.sound.yoga.MyApplication;

import app.common.AnimIds;
import app.common.ArrayIds;
import app.common.LayoutIds;
import app.common.PrefUtils;
import app.common.StringIds;
import app.common.ViewIds;
import ads.BannerAdLoader;
import ui.RecyclerTouchListener;

import java.util.Objects;

public class YouTubeLinkActivity_Az extends AppCompatActivity {
    /**
     * Declared with package access and set in onCreate, like the other fields.
     */
    RecyclerView recyclerView;
    Toolbar toolbar;

    String[] titles;
    /**
     * Read by the click listener with the tapped row position, so its order has to follow titles.
     */
    String[] links;
    TitleAdapter adapter;
    RelativeLayout rootLayout;

    /**
     * The background flag must be set before setStatusBarColor, or the color is not drawn; color
     * is a hex string such as "#006b76", parsed by Color.parseColor.
     */
    private void applyStatusBarColor(String color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(color));
    }

    /**
     * Decides between three outcomes from two stored preferences, both read with false as default:
     * banners off hides the shimmer placeholder; banners on with FAB_GOOGLE_AD uses the
     * application's adHelper; banners on without it builds a BannerAdLoader.
     */
    public void loadBannerAd() {
        FrameLayout mBannerContainer = findViewById(ViewIds.bannerContainer);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(ViewIds.shimmerLayout);
        if (PrefUtils.getBooleanPref("AD_BANNER_STATUS", false, this)) {
            if (PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, this)) {
                // When adHelper is null nothing is loaded, and the shimmer is left as it is.
                if (MyApplication.getInstance().adHelper != null) {
                    MyApplication.getInstance().adHelper.loadBannerAd(this,
                            mBannerContainer, shimmerFrameLayout);
                }
            } else {
                // The loader instance isn't kept; it is only given the container and shimmer
                // views.
                new BannerAdLoader(this, mBannerContainer, shimmerFrameLayout);
            }
        } else {
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when an active network exists and reports both available and connected; a
     * missing network gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().
                    getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null &&
                    networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception e) {
            // After logging, control falls through to the false return below.
            Log.e("Connectivity Exception", Objects.requireNonNull(e.getMessage()));
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityYoutubeLink);
        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // This title is replaced a few lines below by the "t" extra.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(StringIds.screenTitle));
        applyStatusBarColor("#006b76");
        if (getSupportActionBar() != null) {
            // The caller passes the visible title as the "t" string extra, which overrides the
            // resource title set above.
            getSupportActionBar().setTitle(getIntent().getStringExtra("t"));
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rootLayout = findViewById(ViewIds.rootLayout);
        recyclerView = findViewById(ViewIds.recyclerView);

        // "p" selects which list of videos is shown
        int intentType = getIntent().getIntExtra("p", 0);
        if (intentType == 1) {
            // For values 1 and 2 both titles and links come from resource arrays; for 3 the titles
            // come from resources and the links from the inline list.
            titles = getResources().getStringArray(ArrayIds.categoryOneTitles);
            links = getResources().getStringArray(ArrayIds.categoryOneLinks);
        } else if (intentType == 2) {
            titles = getResources().getStringArray(ArrayIds.categoryTwoTitles);
            links = getResources().getStringArray(ArrayIds.categoryTwoLinks);
        } else if (intentType == 3) {
            titles = getResources().getStringArray(ArrayIds.categoryThreeTitles);
            // Holds 30 links; each index matches the title at the same position in the
            // category-three titles array.
            links = new String[]{"https://youtu.be/oBu-pQG6sTY", "https://youtu.be/TB2ISQZ5Mb0", "https://youtu.be/FqGHWXjgn-M", "https://youtu.be/gLQsM6geGzs",
                    "https://youtu.be/mHb71QonmXo", "https://youtu.be/tWPpdP4IhEY", "https://youtu.be/P1SvHXqenPs", "https://youtu.be/UlW77conmAc",
                    "https://youtu.be/1erFYeJo_r4", "https://youtu.be/8AakYeM23sI", "https://youtu.be/6mDyGogsMtQ", "https://youtu.be/PZwc6gWmOyQ",
                    "https://youtu.be/yM3SzM2NPj0", "https://youtu.be/4nbfvTXGSmA", "https://youtu.be/q17VxeBtKeY", "https://youtu.be/oifIkMgm40o",
                    "https://youtu.be/kYkWDrKlCfE", "https://youtu.be/jMvX8EV_OlU", "https://youtu.be/D-46IdZwYjE", "https://youtu.be/0I8w5iAogaM",
                    "https://youtu.be/LP64pPFx8Mc", "https://youtu.be/k-A6uxFleL0", "https://youtu.be/7fR9Lamq0ms", "https://youtu.be/pJUKw4LwkXM",
                    "https://youtu.be/FMZtaaGxzsc", "https://youtu.be/cd46opJN00s", "https://youtu.be/j5cE7h51nLQ", "https://youtu.be/vljYUYebZtY",
                    "https://youtu.be/VIAM_cjkLyo", "https://youtu.be/3clA1GUh-0Q"};
        }
        adapter = new TitleAdapter(titles);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Taps are detected by RecyclerTouchListener, not by the adapter, so rows carry no click
        // handlers of their own.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Connectivity is checked on each tap, not once at startup.
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(links[position]));
                    // Restricting the intent to this package makes it resolve only to the YouTube
                    // app rather than offering a chooser.
                    intent.setPackage("com.google.android.youtube");
                    startActivity(intent);
                    overridePendingTransition(AnimIds.openAnim, AnimIds.openAnim);
                } else {
                    // The 5000 passed as duration is a custom length in milliseconds, five
                    // seconds.
                    Snackbar.make(rootLayout,
                            "No Internet Connection", 5000)
                            .setAction("Settings", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                    overridePendingTransition(AnimIds.openAnim, AnimIds.openAnim);
                                }
                            }).show();
                }
            }

            // Long presses are accepted but do nothing.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Runs last, after the list is in place.
        loadBannerAd();
    }

    @Override
    public void onBackPressed() {
        // The close animation is applied after finishing, so it plays as this screen leaves.
        super.onBackPressed();
        finish();
        overridePendingTransition(AnimIds.closeAnim, AnimIds.closeAnim);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, is routed through the same back handling;
        // the superclass result is still returned afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Adapts a plain string array to rows, one row per element, showing only the title text.
     */
    public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleHolder> {
        /**
         * Shadows the activity field of the same name; the constructor fills it with the array
         * passed in.
         */
        String[] titles;

        TitleAdapter(String[] titles) {
            this.titles = titles;
        }

        @Override
        public TitleHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Passing false attaches the view to parent only for layout params; RecyclerView adds
            // it itself.
            View itemView = inflater.inflate(LayoutIds.itemTitle, parent, false);

            return new TitleHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TitleHolder holder, int position) {
            // Position is the adapter position, the same index the activity uses into links.
            holder.titleView.setText(titles[position]);
        }

        @Override
        public int getItemCount() {
            // Row count equals the titles length, so any tap position stays within titles.
            return titles.length;
        }

        class TitleHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            TitleHolder(View itemView) {
                super(itemView);
                // The text view is looked up once per holder and reused each time the row is
                // rebound.
                titleView = itemView.findViewById(ViewIds.titleText);
            }
        }
    }
}
