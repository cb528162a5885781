/*
 * Tests the launcher screen. When online, SplashScreen copies remote config values into
 * preferences and builds the ad helper once consent allows it. Either way, it opens StartActivity
 * about five seconds after launch. The remote values come from a properties file named by a system
 * property, so each test writes its own file and clears the property afterwards.
 */
package com.milerex.sound.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.common.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearTemplate() {
        // The property is process-wide, so leaving it set would feed this template to later tests.
        System.clearProperty(FirebaseRemoteConfig.TEMPLATE_PROPERTY);
    }

    private static Intent launcherIntent(Application app) {
        // Resolves the launcher activity from the manifest, so the test also checks which screen
        // starts the app.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The splash's own animations move the clock while it idles: times count from the launch. */
    private static void assertOpensHomeAfterFiveSeconds(SplashScreen splash, long launched) {
        // Each wait is the target time past launch minus the current uptime, because setup and
        // idling have already moved the clock. At 4.9 s nothing has started; by 5.2 s
        // StartActivity has been started and the splash is finishing.
        ShadowLooper.idleMainLooper(launched + 4900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(launched + 5200 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherCopiesTheRemoteValuesAndOpensHomeAfterFiveSeconds() throws Exception {
        File template = folder.newFile("remote.properties");
        // Each key maps to a preference: fab_google_ad to FAB_GOOGLE_AD, fab_ad_banner_status to
        // AD_BANNER_STATUS and fab_web_app_version to FAB_WEB_APP_VERSION. fab_web_adx_open is
        // written but not checked here.
        Files.write(template.toPath(), ("fab_google_ad=true\nfab_ad_banner_status=true\n"
                + "fab_web_app_version=2.1\nfab_web_adx_open=unit-1\n").getBytes());
        System.setProperty(FirebaseRemoteConfig.TEMPLATE_PROPERTY, template.getPath());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = launcherIntent(app);
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        // The launch time is taken before the activity is built, so the five seconds include
        // setup.
        long launched = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Running the looper lets the fetch and consent callbacks finish before the preferences
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, app));
        assertTrue(PrefUtils.getBooleanPref("AD_BANNER_STATUS", false, app));
        assertEquals("2.1", PrefUtils.getStringPref("FAB_WEB_APP_VERSION", "", app));
        // A key absent from the template leaves its preference at the default.
        assertEquals("", PrefUtils.getStringPref("FAB_WEB_APP_PRIVACY_POLICY", "", app));
        // Consent was gathered, so the ad helper was built; the app-open ad is never ready.
        assertTrue(MyApplication.getInstance().consentManager.canRequestAds());
        assertTrue(MyApplication.getInstance().adHelper != null);
        assertOpensHomeAfterFiveSeconds(splash, launched);
    }

    @Test
    public void offlineItSkipsTheRemoteValuesAndStillOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app counts as offline, so the fetch is skipped.
        shadowOf(cm).setActiveNetworkInfo(null);

        long launched = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcherIntent(app)).setup().get();

        // No looper idle is needed here: nothing is fetched, so the version stays empty.
        assertEquals("", PrefUtils.getStringPref("FAB_WEB_APP_VERSION", "", app));
        assertOpensHomeAfterFiveSeconds(splash, launched);
    }
}
