/*
 * Hosts six sound-category pages in a tabbed, swipeable pager and sends each melody pick to
 * PlayerActivity. When a network is present and more than 30 seconds have passed since the stored
 * LAST_AD_LOAD_TIME, an interstitial ad is shown first. onCreate builds the pages, links the tabs,
 * sets up the toolbar and preloads ads. The FAB_GOOGLE_AD preference chooses between the
 * application's shared ad helper and this activity's own InterstitialAd2 and BannerAdLoader.
 * openMelodyWithAd stores the picked position in melodyPosition, which openPlayer reads either at
 * once or after the ad closes.
 */
package com.milerex.sound.yoga.Meditation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.milerex.sound.yoga.MyApplication;
import com.milerex.sound.yoga.R;
import com.safedk.android.utils.Logger;

import app.common.PrefUtils;

import app.sounds.SoundCatalog;

import ads.BannerAdLoader;
import ads.InterstitialAd2;

import util.PageTransformer;
import adapters.TabPagerAdapter;
import fragments.FragmentFactory;

public class MainActivity extends AppCompatActivity {

    TextView titleView;

    ViewPager viewPager;
    TabLayout tabLayout;
    TabPagerAdapter adapter;
    ActionBar actionBar;
    Toolbar toolbar;
    MyApplication app;

    /**
     * Set by openMelodyWithAd and read by openPlayer as the melodiesposition extra, so it must be
     * set before the ad closes or the player opens.
     */
    int melodyPosition;
    /**
     * Null unless onCreate ran loadInterstitial, which it does only when online with FAB_GOOGLE_AD
     * false; openMelodyWithAd opens the player directly when this is null.
     */
    InterstitialAd2 interstitialAd;
    int pageCount;

    /**
     * Each close builds and loads a fresh ad so the next melody pick can show one, then opens the
     * player for the stored melodyPosition.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd2(this, new InterstitialAd2.InterstitialAdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                loadInterstitial();
                openPlayer();
            }

            @Override
            public void onAdFailedToLoad(String error) {

            }

        });
        interstitialAd.load();
    }

    /**
     * Index i must match the i-th page added in setupAdapter.
     */
    private int[] tabIcons = {
            R.drawable.tab_category,
            R.drawable.tab_mediation,
            R.drawable.tab_spa,
            R.drawable.tab_nature,
            R.drawable.tab_night,
            R.drawable.tab_rain
    };

    /**
     * Must run after setupWithViewPager, because the tabs exist only once the pager's adapter has
     * its six pages; getTabAt returns null for an index with no tab.
     */
    private void setTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        tabLayout.getTabAt(5).setIcon(tabIcons[5]);
    }

    /**
     * Banners show only when AD_BANNER_STATUS is true. The shared helper fills the container when
     * FAB_GOOGLE_AD is set and the helper exists; otherwise a BannerAdLoader is built for the same
     * views. With banners off, only the shimmer placeholder is hidden.
     */
    public void loadBannerAd() {
        FrameLayout bannerContainer = findViewById(R.id.banner_container);
        ShimmerFrameLayout bannerLoading = findViewById(R.id.banner_loading);
        if (PrefUtils.getBooleanPref("AD_BANNER_STATUS", false, this)) {
            if (PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, this)) {
                if (MyApplication.getInstance().adHelper != null) {
                    MyApplication.getInstance().adHelper.loadBannerAd(this, bannerContainer, bannerLoading);
                }
            } else {
                new BannerAdLoader(this, bannerContainer, bannerLoading);
            }
        } else {
            bannerLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before setupAdapter and setTabIcons, which use these fields.
     */
    public void bindViews() {
        viewPager = findViewById(R.id.viewpager);
        titleView = findViewById(R.id.toolbarTextView);
        tabLayout = findViewById(R.id.tabs);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.back_in_anim, R.anim.back_in_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        // Order matters: the adapter is set before setupWithViewPager so the tabs come from its
        // six titles, and icons are set only after that.
        setupAdapter(viewPager);
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.view_pager_margin));
        // Keeps up to three pages on each side alive; on page 0 pages 0 to 3 stay loaded, on page
        // 3 all six do.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new PageTransformer(this));
        tabLayout.setupWithViewPager(viewPager);
        setTabIcons();

        toolbar = findViewById(R.id.toolbar);
        // Blanks the built-in title so only the custom toolbar TextView shows text.
        toolbar.setTitle("");
        titleView.setText("Meditation");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        app = (MyApplication) getApplication();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Counts page selections modulo 4: after three selections it is 3, and the fourth
                // brings it back to 0.
                pageCount++;
                if (pageCount == 4) {
                    pageCount = 0;
                }
                // Static shared state, set on every page change; positions 0 to 5 follow the order
                // pages are added in setupAdapter.
                SoundCatalog.selectedIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The activity's own interstitial is preloaded only when online and the shared helper is
        // not chosen; otherwise interstitialAd stays null.
        if (MyApplication.getInstance().isNetworkConnected() && !PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, this)) {
            loadInterstitial();
        }

        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow acts like the system back button, which finishes this
            // activity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void selectPage(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * The index passed to newInstance matches each page's position and its icon in tabIcons.
     */
    public void setupAdapter(ViewPager pager) {
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FragmentFactory().newInstance(0), "Categories");
        adapter.addFragment(new FragmentFactory().newInstance(1), "Melodies Sounds");
        adapter.addFragment(new FragmentFactory().newInstance(2), "Spa Sounds");
        adapter.addFragment(new FragmentFactory().newInstance(3), "Nature Sounds");
        adapter.addFragment(new FragmentFactory().newInstance(4), "Night Sounds");
        adapter.addFragment(new FragmentFactory().newInstance(5), "Rain Sounds");
        pager.setAdapter(adapter);
    }


    /**
     * Reads melodyPosition when called, so the value from the latest openMelodyWithAd call is the
     * one sent.
     */
    public void openPlayer() {
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("melodiesposition", melodyPosition);
        startActivityLogged(this, intent);
        overridePendingTransition(R.anim.fad_in_anim, R.anim.fad_in_anim);
    }


    public void openMelodyWithAd(int position) {
        melodyPosition = position;
        if (MyApplication.getInstance().isNetworkConnected()) {
            long currentTime = System.currentTimeMillis();
            // The time is stored as a string and defaults to 0, so with nothing stored the gap is
            // the whole current time and an ad is due.
            long lastAdLoadTime = Long.parseLong(PrefUtils.getStringPref("LAST_AD_LOAD_TIME", "0", this));
            long setTime = 30000L;
            // Example: stored 1,000,000 and now 1,025,000 gives a gap of 25,000, not above 30,000,
            // so the player opens with no ad; at 1,031,000 the gap is 31,000 and an ad is tried.
            if ((currentTime - lastAdLoadTime) > setTime) {
                if (PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, this)) {
                    // The helper's ad tells nothing back, so the player opens first, under its ad.
                    openPlayer();
                    if (MyApplication.getInstance().adHelper != null) {
                        MyApplication.getInstance().adHelper.showInterstitial(this);
                    }
                } else {
                    if (interstitialAd != null) {
                        // A loaded ad defers the player to the listener's onAdClosed; an ad not
                        // yet loaded never delays it.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            openPlayer();
                        }
                    } else {
                        openPlayer();
                    }
                }
            } else {
                openPlayer();
            }
        } else {
            openPlayer();
        }
    }

    // Logs the call, then starts the activity; a null intent is ignored
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
