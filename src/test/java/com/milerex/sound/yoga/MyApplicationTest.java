/*
 * Checks the Application subclass that Robolectric creates from the manifest. It covers the
 * singleton, the consent and app-open ad managers, the rule that the ad helper is built only after
 * consent allows ads, and the network check against the connectivity service.
 */
package com.milerex.sound.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private MyApplication app() {
        // Robolectric instantiates the manifest's application class, so this cast holds as long as
        // the manifest names MyApplication.
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void startsFromTheManifestWithItsStateSet() {
        MyApplication app = app();
        assertSame(app, MyApplication.getInstance());
        assertNotNull(app.consentManager);
        assertNotNull(app.appOpenAdManager);
        assertFalse(app.consentManager.canRequestAds());
    }

    @Test
    public void adHelperIsBuiltOnlyOnceConsentAllowsAds() {
        MyApplication app = app();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.loadAdHelper();
        // Before consent has been gathered, loadAdHelper leaves adHelper null.
        assertNull(app.adHelper);

        // The following line expects consent to be granted by the time gatherConsent returns, with
        // no error passed to the callback.
        app.consentManager.gatherConsent(activity, error -> assertNull(error));
        app.loadAdHelper();
        assertNotNull(app.adHelper);
    }

    @Test
    public void showAppOpenAdWithNoAdReadyCallsBackAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger finished = new AtomicInteger();
        app().showAppOpenAd(activity, finished::incrementAndGet);
        // With no ad loaded, the completion callback runs once, before showAppOpenAd returns.
        assertEquals(1, finished.get());
    }

    @Test
    public void networkStateFollowsTheConnectivityService() {
        MyApplication app = app();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is connected.
        assertTrue(app.isNetworkConnected());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(app.isNetworkConnected());

        // Having no active network at all must also count as disconnected.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(app.isNetworkConnected());
    }
}
