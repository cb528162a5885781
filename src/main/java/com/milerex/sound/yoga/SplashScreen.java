/*
 * Launch screen that prepares ad settings and then moves on to `StartActivity`. Each resume while
 * online fetches remote config and copies its values into preferences, then gathers consent. When
 * ads are allowed, it initializes Mobile Ads once and preloads the app-open ad and AdHelper. Every
 * branch, including offline and no consent, ends in a single delayed navigation that may first
 * show an app-open ad. The pending navigation is cancelled when the screen is destroyed.
 */
package com.milerex.sound.yoga;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.FormError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.safedk.android.utils.Logger;

import app.common.LayoutIds;
import app.common.PrefUtils;
import app.common.ViewIds;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashScreen extends AppCompatActivity {

    ImageView logoView;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Lets `initializeAds` run its body once, although both `requestConsent` and the consent
     * callback may call it.
     */
    private final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
    /** Holds the one pending navigation, so a later schedule or leaving the screen drops it. */
    private final Handler navigationHandler = new Handler();

    /**
     * Built with default settings; the fetch starts right after the settings call is issued.
     */
    private void fetchRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        awaitFetch();
    }

    private void awaitFetch() {
        // Tied to this activity, so the listener is dropped if the activity stops first.
        // `onComplete` fires on success and on failure, so preferences are always written from
        // whatever values are active.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this,
                new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        applyRemoteConfig();
                    }
                });
    }

    private void requestConsent() {
        if (MyApplication.getInstance().isNetworkConnected()) {
            // The callback runs when the consent flow ends; `error` is null when it ended without
            // a form error.
            MyApplication.getInstance().consentManager.gatherConsent(this, error -> {
                handleConsentError(error);
            });
            // Also checked right away, so consent stored in an earlier session starts ads without
            // waiting for the form; `adsInitStarted` keeps the later callback from initializing
            // twice.
            if (MyApplication.getInstance().consentManager.canRequestAds()) {
                initializeAds();
            }
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList("6E4DA137C35C6B1E3E51D1942349FA12","754151FDBF8FCA19DDBB42C39841B740", "84C76E3778ABED5C5F5879B5E0C73D3B"))
                    .build());
        } else {
            // Offline, consent is not gathered and the app only waits to navigate.
            scheduleNavigation();
        }
    }

    private void initializeAds() {
        // `getAndSet` returns the previous value: the first caller sees false and continues, and
        // every later caller sees true and returns.
        if (adsInitStarted.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        // Preloading needs both a network and the remote ad flag; navigation is scheduled either
        // way.
        if (MyApplication.getInstance().isNetworkConnected() && PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, SplashScreen.this)) {
            ((MyApplication) getApplication()).loadAppOpenAd(SplashScreen.this);
            MyApplication.getInstance().loadAdHelper();
        }
        scheduleNavigation();
    }

    private void handleConsentError(FormError error) {
        if (error != null) {
            // A consent error is logged and shown briefly, but it does not stop the flow.
            Log.w("ContentValues", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
            Toast.makeText(SplashScreen.this, "" + String.format("%s: %s", error.getErrorCode(), error.getMessage()), Toast.LENGTH_SHORT).show();
        }

        if (MyApplication.getInstance().consentManager.canRequestAds()) {
            initializeAds();
        } else {
            // Without consent no ads start, but the app still moves on.
            scheduleNavigation();
        }
    }

    /**
     * Writes remote values to preferences that other code reads, such as the open-ad unit id used
     * by `AppOpenAdManager.loadAd` and the ad flag checked during navigation. That is why consent,
     * and with it any ad loading, starts only after these writes.
     */
    private void applyRemoteConfig() {
        PrefUtils.setBooleanPref("FAB_GOOGLE_AD", remoteConfig.getBoolean("fab_google_ad"), SplashScreen.this);
        PrefUtils.setBooleanPref("FAB_WEB_DIALOG_SHOW", remoteConfig.getBoolean("fab_web_dialog_show"), SplashScreen.this);
        PrefUtils.setBooleanPref("FAB_WEB_DIALOG_SHOW", remoteConfig.getBoolean("fab_web_dialog_show"), SplashScreen.this);
        PrefUtils.setBooleanPref("AD_BANNER_STATUS", remoteConfig.getBoolean("fab_ad_banner_status"), SplashScreen.this);
        PrefUtils.setBooleanPref("CUSTOME_BANNER_ADS_SHOW", remoteConfig.getBoolean("custom_banner_ads_show"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_ADX_OPEN", remoteConfig.getString("fab_web_adx_open"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_ADX_BANNER", remoteConfig.getString("fab_web_adx_banner"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_ADX_NATIVE", remoteConfig.getString("fab_web_adx_native"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_ADX_REWARDED", remoteConfig.getString("fab_web_adx_rewarded"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_ADX_REWARDED_INTERSTITIAL", remoteConfig.getString("fab_web_adx_rewarded_interstitial"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_ADX_INTERSTITIAL", remoteConfig.getString("fab_web_adx_interstitial"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_APPLOVIN_OPEN", remoteConfig.getString("fab_web_applovin_open"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_APPLOVIN_BANNER", remoteConfig.getString("fab_web_applovin_banner"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_APPLOVIN_NATIVE", remoteConfig.getString("fab_web_applovin_native"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_APPLOVIN_REWARDED",remoteConfig.getString("fab_web_applovin_rewarded"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_APPLOVIN_INTERSTITIAL", remoteConfig.getString("fab_web_applovin_interstitial"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_APP_VERSION", remoteConfig.getString("fab_web_app_version"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_APP_PRIVACY_POLICY", remoteConfig.getString("fab_web_app_privacy_policy"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_APP_DEVELOPER", remoteConfig.getString("fab_web_app_developer"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_APP_EMAIL", remoteConfig.getString("fab_web_app_email"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_DIALOG_TITLE", remoteConfig.getString("fab_web_dialog_title"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_DIALOG_APP_LOGO", remoteConfig.getString("fab_web_dialog_app_logo"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_DIALOG_APP_BANNER", remoteConfig.getString("fab_web_dialog_app_banner"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_DIALOG_APP_NAME", remoteConfig.getString("fab_web_dialog_app_name"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_DIALOG_APP_DESCRIPTION", remoteConfig.getString("fab_web_dialog_app_description"), SplashScreen.this);
        PrefUtils.setStringPref("FAB_WEB_DIALOG_URL", remoteConfig.getString("fab_web_dialog_url"), SplashScreen.this);
        PrefUtils.setStringPref("CUSTOME_BANNER_ADS_IMG", remoteConfig.getString("custom_banner_ads_img"), SplashScreen.this);
        PrefUtils.setStringPref("CUSTOME_BANNER_ADS_URL", remoteConfig.getString("custom_banner_ads_url"), SplashScreen.this);

        requestConsent();
    }

    private void animateLogo(View v) {
        // Fades the logo from opaque to invisible and back over one second, and repeats while the
        // activity lives.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 1F, 0F, 1F);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    private void scheduleNavigation() {
        // Rescheduling restarts the delay: a call at t=0 s and another at t=2 s open the next
        // screen at t=7 s.
        navigationHandler.removeCallbacksAndMessages(null);
        navigationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Application app = getApplication();
                // Without the custom application class there is no ad state, so the app goes
                // straight on.
                if (!(app instanceof MyApplication)) {
                    openStartActivity();
                    return;
                }

                MyApplication myApplication = (MyApplication) app;
                // An ad is tried only when the manager exists, the remote flag is on, and consent
                // allows ads; the other branches open the next screen directly.
                if (myApplication.appOpenAdManager != null && PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, SplashScreen.this)) {
                    if (MyApplication.getInstance().consentManager.canRequestAds()) {
                        myApplication.showAppOpenAd(SplashScreen.this, new MyApplication.AdCompletionCallback() {
                            @Override
                            public void onFinished() {
                                // Reached after the ad is dismissed or fails, or at once when no
                                // ad was ready.
                                openStartActivity();
                            }
                        });
                    } else {
                        openStartActivity();
                    }
                } else {
                    openStartActivity();
                }
            }
        }, 5000);
    }

    private void openStartActivity() {
        Intent i = new Intent(SplashScreen.this, StartActivity.class);
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        startActivity(i);
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().hideSystemBars(this);
        setContentView(LayoutIds.splashScreen);
        logoView = findViewById(ViewIds.splashLogo);
        animateLogo(logoView);
    }

    @Override
    protected void onDestroy() {
        // Drops a navigation still waiting, so it cannot start `StartActivity` after this screen
        // is gone.
        navigationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so fetch and consent can repeat; ad initialization still happens
        // only once.
        if (MyApplication.getInstance().isNetworkConnected()) {
            fetchRemoteConfig();
        } else {
            scheduleNavigation();
        }
    }
}
