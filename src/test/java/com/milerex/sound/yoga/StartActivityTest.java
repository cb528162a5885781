/*
 * Tests the home screen that links to the app's sections. Each test builds StartActivity from an
 * intent and then reads the intent the activity started. Preferences written before start decide
 * which dialogs appear: update, promo, rate and the exit sheet. Intent extras act as deep links.
 * The last test pins down compareVersions, which decides whether the update dialog appears.
 */
package com.milerex.sound.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.milerex.sound.yoga.Chakra.Activity.ChakraActivity;
import com.milerex.sound.yoga.Meditation.MainActivity;
import com.milerex.sound.yoga.Yog.activity.MainActivity_Az;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import app.common.PrefUtils;
import app.common.RateDialog;
import app.common.StringIds;
import app.common.ViewIds;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private StartActivity start(Intent intent) {
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private StartActivity start() {
        return start(new Intent(app, StartActivity.class));
    }

    private static Intent next(StartActivity activity) {
        // Removes and returns the oldest started intent, or null if there is none. Calling it once
        // per action keeps each check on that action's own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent deepLink(String extra, String value) {
        // Builds a launch intent with one deep-link extra, which the activity handles during
        // setup.
        return new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra(extra, value);
    }

    @Test
    public void eachCardOpensItsSection() {
        StartActivity activity = start();
        activity.findViewById(R.id.mainLayoutId).performClick();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.azLayoutId).performClick();
        assertEquals(MainActivity_Az.class.getName(), next(activity).getComponent().getClassName());
        activity.findViewById(R.id.chakraLayoutId).performClick();
        assertEquals(ChakraActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void menuOpensThePrivacyPolicyOrSaysLoadingAndSharesTheApp() {
        StartActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.privacyPolicyItemId);
        // With no privacy policy URL stored, the item only shows a toast and starts nothing.
        assertNull(next(activity));
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());

        PrefUtils.setStringPref("FAB_WEB_APP_PRIVACY_POLICY", "https://example.org/privacy", app);
        shadowOf(activity).clickMenuItem(R.id.privacyPolicyItemId);
        assertEquals(Uri.parse("https://example.org/privacy"), next(activity).getData());

        shadowOf(activity).clickMenuItem(R.id.shareItemId);
        Intent share = next(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with a store link built from the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void deepLinkExtrasOpenTheirLinks() {
        assertEquals(Uri.parse("market://details?id=org.example.app"),
                next(start(deepLink("package_name", "org.example.app"))).getData());

        Intent browser = next(start(deepLink("browser_link", "https://example.org/page")));
        assertEquals(Uri.parse("https://example.org/page"), browser.getData());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The https link opens as a browsable view intent, while the ftp link starts nothing.
        assertNull(next(start(deepLink("browser_link", "ftp://example.org/file"))));

        // youtube_id becomes a vnd.youtube: URI.
        assertEquals(Uri.parse("vnd.youtube:abc123"), next(start(deepLink("youtube_id", "abc123"))).getData());
    }

    @Test
    public void aNewerRemoteVersionShowsTheUpdateDialogAndAnEqualOneDoesNot() {
        // The test expects 1.0 to compare equal to the installed version, so no update dialog
        // appears. 1.1 then compares newer and shows it.
        PrefUtils.setStringPref("FAB_WEB_APP_VERSION", "1.0", app);
        start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);

        PrefUtils.setStringPref("FAB_WEB_APP_VERSION", "1.1", app);
        StartActivity activity = start();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button opens the app's own store page.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), next(activity).getData());
    }

    @Test
    public void promoDialogOpensTheStorePage() {
        // The promo dialog appears only when FAB_WEB_DIALOG_SHOW is true. Its URL preference holds
        // a package name, not a link.
        PrefUtils.setBooleanPref("FAB_WEB_DIALOG_SHOW", true, app);
        PrefUtils.setStringPref("FAB_WEB_DIALOG_TITLE", "Try this", app);
        PrefUtils.setStringPref("FAB_WEB_DIALOG_URL", "org.example.other", app);
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Try this", ((TextView) dialog.findViewById(R.id.dialogTitleId)).getText().toString());

        dialog.findViewById(R.id.dialogOpenId).performClick();
        assertFalse(dialog.isShowing());
        Intent store = next(activity);
        // The open button dismisses the dialog and starts a Play Store web link aimed at the store
        // package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.example.other"), store.getData());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void rateDialogComesEveryThirdStartAndOnlyFourOrFiveStarsReachTheStore() {
        start();
        start();
        // The first two starts show no dialog. The third shows the rate dialog and resets
        // RATE_COUNT to 0, so the count starts over.
        assertNull(ShadowDialog.getLatestDialog());
        StartActivity activity = start();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, PrefUtils.getIntPref("RATE_COUNT", -1, app));
        // After idling, the most recent wake lock is held while the dialog is up.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Two stars followed by a tap on the title view shows the rating-required toast. It starts
        // nothing and leaves the submit flag unset.
        rate.findViewById(ViewIds.star2Id).performClick();
        rate.findViewById(ViewIds.titleViewId).performClick();
        assertEquals(app.getString(StringIds.ratingRequiredText), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        assertFalse(PrefUtils.getBooleanPref("Rate_dialog_click_on_submit", false, app));
        // Idling again releases the wake lock.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // The same dialog is shown again to try five stars, which opens the store page and sets
        // the submit flag.
        rate.show();
        rate.findViewById(ViewIds.star5Id).performClick();
        rate.findViewById(ViewIds.titleViewId).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), next(activity).getData());
        assertTrue(PrefUtils.getBooleanPref("Rate_dialog_click_on_submit", false, app));
    }

    @Test
    public void backShowsTheExitSheetWithTheCustomBannerAndNoStays() {
        // The exit sheet shows the custom banner only when CUSTOME_BANNER_ADS_SHOW is true. Its
        // URL preference holds a package name.
        PrefUtils.setBooleanPref("CUSTOME_BANNER_ADS_SHOW", true, app);
        PrefUtils.setStringPref("CUSTOME_BANNER_ADS_URL", "org.example.banner", app);
        StartActivity activity = start();
        activity.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.customBannerViewId).getVisibility());
        sheet.findViewById(R.id.customBannerViewId).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.example.banner"),
                next(activity).getData());

        // Choosing No dismisses the sheet and keeps the activity running.
        sheet.findViewById(R.id.exitNoId).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void compareVersionsComparesEachPartAsANumber() {
        // Parts compare as numbers, so 10 beats 9, which a text comparison would not do.
        assertEquals(1, StartActivity.compareVersions("1.2.10", "1.2.9"));
        // When one version runs out of parts, the other is larger, even if its extra part is 0.
        assertEquals(-1, StartActivity.compareVersions("1.2", "1.2.0"));
        assertEquals(0, StartActivity.compareVersions("2.0.1", "2.0.1"));
        // The first differing part decides: 1 < 2, so 1.9 is older.
        assertEquals(-1, StartActivity.compareVersions("1.9", "2.0"));
    }
}
