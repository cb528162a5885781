/*
 * Process-wide singleton that owns the app's consent and ad state and tracks which activity is
 * current. `onCreate` publishes the instance, obtains the consent manager, starts the AppLovin and
 * Audience Network SDKs, and creates the app-open ad manager. Activity start callbacks keep
 * `currentActivity` pointing at the latest activity, except while an app-open ad is on screen.
 * `AppOpenAdManager` loads one app-open ad using the unit id stored in preferences and keeps it
 * for four hours. It shows the ad with a completion callback and loads a new one after the ad is
 * dismissed or fails to show.
 */
package com.milerex.sound.yoga;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.common.PrefUtils;

import java.util.Date;

import k5.AdHelper;
import k5.ConsentManager;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Assigned in `onCreate`, so `getInstance` returns null until the application object has been
     * created.
     */
    public static MyApplication instance;
    public AppOpenAdManager appOpenAdManager;
    public ConsentManager consentManager;
    public AdHelper adHelper;
    public static Boolean isAdsEnabled = false;
    public int activeCount = 0;
    /**
     * Last activity started while no ad was showing; `showAd` uses it as the context for a reload
     * when no ad is ready.
     */
    private Activity currentActivity;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Reads the window attributes, sets or clears only the given bits, and writes them back; with
     * `bits`=FLAG_TRANSLUCENT_STATUS and `on`=false, that single bit is cleared and every other
     * flag is kept.
     */
    private void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Needs `onCreate` to have run, since it reads `consentManager`. Without consent, `adHelper`
     * keeps its previous value, which is null if it was never built.
     */
    public void loadAdHelper(){
        if (getInstance().consentManager.canRequestAds()) {
            adHelper = new AdHelper(this);
        }
    }

    /**
     * False when there is no active network at all, as well as when one exists but is not
     * connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * The load is skipped if one is already running, if a fresh ad is cached, or if no open-ad
     * unit id is stored.
     */
    public void loadAppOpenAd(Activity activity) {
        appOpenAdManager.loadAd(activity);
    }

    /**
     * Lets content lay out behind the status bar and makes the bar transparent; the translucent
     * flag is cleared so the plain color set next is the one drawn.
     */
    public void hideSystemBars(Activity act) {
        act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(act, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        act.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The callback runs when the ad is dismissed or fails to show, or at once if no ad is ready;
     * it does not run when an ad is already showing.
     */
    public void showAppOpenAd(Activity activity, @NonNull final AdCompletionCallback callback) {
        appOpenAdManager.showAd(activity, callback);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before `onCreate`, so classes in secondary dex files can be loaded by
        // everything that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/milerex/sound/yoga/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        instance = this;
        // consentManager must be set before anything calls loadAdHelper or showAd, since both read
        // its consent state.
        consentManager = ConsentManager.getInstance(getApplicationContext());
        // The mediation provider is set on the SDK instance before initialization starts.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SdkInitListener(this));
        AudienceNetworkAds.initialize(this);
        // The process-level observer's `onStart` only forwards to the default.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is displayed, activities that start do not replace `currentActivity`, so
        // reloads keep using one of the app's own screens.
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    /**
     * Single hook that tells the caller the app-open ad flow is over and it may continue.
     */
    public interface AdCompletionCallback {
        void onFinished();
    }

    /**
     * Holds at most one ad. `isLoading` blocks overlapping loads, and `isShowing` blocks a second
     * show and pauses activity tracking in the outer class.
     */
    public class AppOpenAdManager {

        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        private boolean isShowing = false;
        /**
         * Wall-clock time of the last successful load in milliseconds; read only together with a
         * non-null ad.
         */
        private long loadTimeMillis = 0L;

        // A loaded ad is only used within four hours of loading.
        private boolean isAdAvailable() {
            return appOpenAd != null && isLoadedWithin(4);
        }

        private void loadAd(Context context) {
            if (!isLoading && !isAdAvailable()) {
                // An empty stored unit id means no remote value was applied, so nothing loads and
                // `isLoading` stays false.
                if (PrefUtils.getStringPref("FAB_WEB_ADX_OPEN", "", context).equals("")) {
                    return;
                }
                // Set before the asynchronous load so calls arriving meanwhile are ignored; both
                // load callbacks clear it.
                isLoading = true;
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(context, PrefUtils.getStringPref("FAB_WEB_ADX_OPEN", "", context), request, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                        loadTimeMillis = (new Date()).getTime();
                        Log.d("AppOpenAdManager", "onAdLoaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        isLoading = false;
                        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
                    }
                });
            }
        }

        private void showAd(Activity activity, @NonNull final AdCompletionCallback callback) {
            // Returns without calling the callback, because the running ad's own callback will
            // finish its flow.
            if (isShowing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The caller is released before the reload starts, so navigation never waits on a
                // fresh load.
                callback.onFinished();
                if (consentManager.canRequestAds()) {
                    loadAd(currentActivity);
                }
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the ad makes `isAdAvailable` false, so the `loadAd` just below is
                    // not skipped.
                    appOpenAd = null;
                    isShowing = false;

                    Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                    callback.onFinished();
                    if (consentManager.canRequestAds()) {
                        loadAd(activity);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    appOpenAd = null;
                    isShowing = false;

                    Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
                    callback.onFinished();
                    if (consentManager.canRequestAds()) {
                        loadAd(activity);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                }
            });
            // Set before `show` so the ad's own activity start is ignored by `onActivityStarted`.
            isShowing = true;
            appOpenAd.show(activity);
        }

        private boolean isLoadedWithin(long numHours) {
            long dateDifference = (new Date()).getTime() - loadTimeMillis;
            long numMilliSecondsPerHour = 3600000L;
            // Example with `numHours` = 4: the limit is 14,400,000 ms, so an ad loaded 3 h ago
            // (10,800,000 ms) is still usable, and one loaded exactly 4 h ago is not.
            return dateDifference < numMilliSecondsPerHour * numHours;
        }
    }
}
