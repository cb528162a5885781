/*
 * Home screen activity with three tappable areas that each open a different section, a banner ad,
 * and an exit bottom sheet that holds a promo banner or native ad. onCreate binds and animates the
 * views, starts the banner ad and wires the three taps. On a first creation only, it opens a link
 * passed as an intent extra and, when online, runs the version check, the promo dialog and the
 * rate prompt. Switches, texts and links come from values read through PrefUtils under fixed keys.
 * Each launch goes through startActivitySafely, which the static shareApp also uses.
 */
package com.milerex.sound.yoga;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.milerex.sound.yoga.Chakra.Activity.ChakraActivity;
import com.milerex.sound.yoga.Meditation.MainActivity;
import com.milerex.sound.yoga.Yog.activity.MainActivity_Az;
import com.safedk.android.utils.Logger;

import app.common.PrefUtils;
import app.common.RateDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ads.BannerAdLoader;
import ads.NativeAdLoader;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public class StartActivity extends AppCompatActivity {

/**
 * Tap targets, one per section; click listeners are attached to these, not to the cards.
 */
RelativeLayout mainLayout, chakraLayout, azLayout;
/**
 * Cards that only receive the slide-in animation in initViews.
 */
CardView cardOne, cardTwo, cardThree;
Toolbar toolbar;

/**
 * Built in showExitDialog on every onCreate and shown by onBackPressed, so it is non-null once
 * onCreate has run.
 */
BottomSheetDialog bottomSheetDialog;

/**
 * Filled from launch intent extras by handleIntentLinks and used only there.
 */
String marketPackage = null;
    String browserLink = null;
    String youtubeId = null;
    @Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		// Must run before the listeners below, because it assigns the layout fields they are
		// attached to.
		initViews();

        loadBannerAd();

        // Set click listener for the first card, navigate to the main activity
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Create an intent to start the MainActivity and launch it
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                // The section screen is launched before the transition is overridden, so the
                // animation applies to this launch.
                startActivitySafely(StartActivity.this, intent);
                // Apply the transition animation
                overridePendingTransition(R.anim.anim_clockwise, R.anim.anim_clockwise);
            }
        });

        // Set click listener for the second card, navigate to MainActivity_Az
        azLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Create an intent to start the MainActivity_Az and launch it
                Intent intent = new Intent(StartActivity.this, MainActivity_Az.class);
                startActivitySafely(StartActivity.this, intent);
                // Apply the transition animation
                overridePendingTransition(R.anim.anim_clockwise, R.anim.anim_clockwise);
            }
        });

        // Set click listener for the third card, navigate to the chakra activity
        chakraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Create an intent to start the ChakraActivity
                Intent intent = new Intent(StartActivity.this, ChakraActivity.class);
                startActivitySafely(StartActivity.this, intent);
                // Apply the transition animation
                overridePendingTransition(R.anim.anim_clockwise, R.anim.anim_clockwise);
            }
        });

    	// A recreated screen (after a rotation, say) has opened its link already.
    	if (savedInstanceState == null) handleIntentLinks();

        // The update check, promo dialog and rate prompt run only on a first creation, and only
        // when a network is available.
        if (savedInstanceState == null && MyApplication.getInstance().isNetworkConnected()) {

            // Shows the update dialog only when a stored remote version exists and is newer than
            // the installed one.
            checkAppUpdate();

            // The promo dialog is off unless the stored flag is true; its texts and images are
            // read inside showWebDialog.
            if (PrefUtils.getBooleanPref("FAB_WEB_DIALOG_SHOW", false, StartActivity.this)) {
                showWebDialog();
            }

            // Advances the launch counter, so the prompt appears only every few qualifying
            // launches.
            showRateDialogIfNeeded();
        }

        // Runs on every creation, including recreations, so a back press after rotation still has
        // a dialog to show.
        showExitDialog();
		}

	/**
	 * Compares the installed versionName with the stored FAB_WEB_APP_VERSION value; only
	 * NameNotFoundException is caught, and it is ignored.
	 */
	private void checkAppUpdate() {
		try {
			// An empty stored value means no remote version is known, and nothing is compared.
			if (!PrefUtils.getStringPref("FAB_WEB_APP_VERSION", "", StartActivity.this).equals("")) {
				String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

				// A negative result means the installed version is older, e.g. installed 1.2
				// against stored 1.10 gives -1.
				if (compareVersions(currentVersion, PrefUtils.getStringPref("FAB_WEB_APP_VERSION", "", StartActivity.this)) < 0) {
					showUpdateDialog();
				}
			}

		} catch (PackageManager.NameNotFoundException ignored) {
		}
	}
	/**
	 * Returns -1, 0 or 1, comparing dot-separated parts as integers, so "1.10" is greater than
	 * "1.9"; each part compared must parse as an int, or parseInt throws NumberFormatException.
	 */
	public static int compareVersions(String version1, String version2) {
		String[] parts1 = version1.split("\\.");
		String[] parts2 = version2.split("\\.");

		// Only the shared leading parts are compared numerically; the first unequal pair decides
		// the result.
		int length = Math.min(parts1.length, parts2.length);
		for (int i = 0; i < length; i++) {
			int part1 = Integer.parseInt(parts1[i]);
			int part2 = Integer.parseInt(parts2[i]);

			if (part1 < part2) {
				return -1;
			} else if (part1 > part2) {
				return 1;
			}
		}

		// When all shared parts match, the version with more parts counts as newer: "1.2" against
		// "1.2.0" gives Integer.compare(2, 3) = -1.
		return Integer.compare(parts1.length, parts2.length);
	}

	/**
	 * Fills the exit sheet's ad slot: a custom store banner when CUSTOME_BANNER_ADS_SHOW is set,
	 * otherwise a native ad through the app's helper or NativeAdLoader.
	 */
	private void setupBottomSheetAd(BottomSheetDialog bottomSheetDialog) {

        FrameLayout adContainer = bottomSheetDialog.findViewById(R.id.adContainerId);
        RelativeLayout customBannerViewId = bottomSheetDialog.findViewById(R.id.customBannerViewId);
        // Hidden first so that it appears only on the custom-banner path.
        customBannerViewId.setVisibility(View.GONE);
        ImageView customBannerImageId = bottomSheetDialog.findViewById(R.id.customBannerImageId);
        ShimmerFrameLayout shimmerLayout = bottomSheetDialog.findViewById(R.id.shimmerLayoutId);
        shimmerLayout.startShimmer();

        // Offline, nothing is loaded and the shimmer placeholder stays visible.
        if (MyApplication.getInstance().isNetworkConnected()) {

            // The custom banner replaces the shimmer at once; the image is loaded from the stored
            // URL by Glide.
            if (PrefUtils.getBooleanPref("CUSTOME_BANNER_ADS_SHOW", false, StartActivity.this)) {

                shimmerLayout.startShimmer();
                shimmerLayout.setVisibility(View.GONE);
                customBannerViewId.setVisibility(View.VISIBLE);

                Glide.with(StartActivity.this)
                        .load(PrefUtils.getStringPref("CUSTOME_BANNER_ADS_IMG", "", StartActivity.this))
                        .into(customBannerImageId);

                customBannerViewId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The stored CUSTOME_BANNER_ADS_URL value is used as the store package id,
                        // and setPackage restricts the intent to the store app.
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + PrefUtils.getStringPref("CUSTOME_BANNER_ADS_URL", "", StartActivity.this)));
                        intent.setPackage("com.android.vending");
                        startActivitySafely(StartActivity.this, intent);
                    }
                });
            } else {
                // FAB_GOOGLE_AD picks the helper; if the helper is null, no ad loads and the
                // shimmer keeps running.
                if (PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, StartActivity.this)) {
                    if (MyApplication.getInstance().adHelper != null)
                        MyApplication.getInstance().adHelper.loadNativeAd(StartActivity.this, adContainer, shimmerLayout);
                } else {
                    // The loader is created for its side effects only; no reference is kept.
                    new NativeAdLoader(this, adContainer, shimmerLayout);
                }
            }
        }

    }

    /**
     * Only the first non-empty extra is handled, in the order package_name, browser_link,
     * youtube_id.
     */
    private void handleIntentLinks() {
		// Handle links if any, send them to their activity(browser, video player
		// etc)
		marketPackage = getIntent().getStringExtra("package_name");
		browserLink = getIntent().getStringExtra("browser_link");
		youtubeId = getIntent().getStringExtra("youtube_id");

		// Empty strings count as absent, the same as null.
		if ((marketPackage != null) && (!marketPackage.equals(""))) {
			try {
				try {
                   // startActivitySafely lets ActivityNotFoundException through, so the inner
                   // catch can fall back to the web store page; any other exception is caught by
                   // the outer block.
                   startActivitySafely(StartActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + marketPackage)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} catch (ActivityNotFoundException e) {
					startActivitySafely(StartActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + marketPackage)));
				}
			} catch (Exception e) {
				e.getMessage();
			}
		} else if ((browserLink != null) && (!browserLink.equals(""))) {
			try {
				Uri browserUri = Uri.parse(browserLink);
				String browserScheme = browserUri.getScheme();
				// Only http and https links are opened; any other scheme, or a link with no
				// scheme, is ignored without a message.
				if ("http".equalsIgnoreCase(browserScheme) || "https".equalsIgnoreCase(browserScheme)) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					browserIntent.setData(browserUri);
					browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
					startActivitySafely(StartActivity.this, browserIntent);
				}
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		} else if ((youtubeId != null) && (!youtubeId.equals(""))) {
			// Both intents are built up front; the web watch page is used only when no app handles
			// the vnd.youtube URI.
			Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
			Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
			try {
				startActivitySafely(StartActivity.this, appIntent);
			} catch (ActivityNotFoundException ex) {
				startActivitySafely(StartActivity.this, webIntent);
			}
		}

	}

    /**
     * Counts launches in RATE_COUNT. If Rate_dialog_click_on_submit is true, the prompt needs a
     * count above 4, so from 0 it shows on every sixth call; otherwise a count above 1, so every
     * third call. Showing resets the count to 0.
     */
    private void showRateDialogIfNeeded() {
        if (PrefUtils.getBooleanPref("Rate_dialog_click_on_submit", false, StartActivity.this)){
            if (PrefUtils.getIntPref("RATE_COUNT", 0, StartActivity.this) > 4) {
                PrefUtils.setIntPref("RATE_COUNT", 0, StartActivity.this);
            new RateDialog(StartActivity.this).show();
            } else {
                PrefUtils.setIntPref("RATE_COUNT", PrefUtils.getIntPref("RATE_COUNT", 0, StartActivity.this) + 1, StartActivity.this);
            }
        }else {
            if (PrefUtils.getIntPref("RATE_COUNT", 0, StartActivity.this) > 1) {
               PrefUtils.setIntPref("RATE_COUNT", 0, StartActivity.this);
            new RateDialog(StartActivity.this).show();
            } else {
                PrefUtils.setIntPref("RATE_COUNT", PrefUtils.getIntPref("RATE_COUNT", 0, StartActivity.this) + 1, StartActivity.this);
            }
        }
    }
    /**
     * Static so any Context can use it; the shared text ends with the store page link for this
     * app's package name.
     */
    public static void shareApp(Context context) {
        final String appPackageName = context.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app for healing your body and soul using mindful music with yoga benefits. \n \n at: https://play.google.com/store/apps/details?id=" + appPackageName);
        sendIntent.setType("text/plain");
        startActivitySafely(context, sendIntent);
    }
    private void showExitDialog() {

        // The layout must be set before the findViewById lookups below, which search the sheet's
        // content.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.exit_dialog);

        TextView exitYes = bottomSheetDialog.findViewById(R.id.exitYesId);
        TextView exitNo = bottomSheetDialog.findViewById(R.id.exitNoId);

        exitYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the sheet, closes this activity and the others in its task, then ends
                // the process with status 0.
                bottomSheetDialog.dismiss();
                finish();
                finishAffinity();
                System.exit(0);
            }
        });

        exitNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        // The ad slot is filled while the sheet is built, so it has its content before the first
        // back press.
        setupBottomSheetAd(bottomSheetDialog);

    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; leaving the app goes through the sheet's
        // confirm action.
        bottomSheetDialog.show();
    }

    /**
     * Animates translationX from the given offset to 0 over one second; a positive offset enters
     * from the right, a negative one from the left.
     */
    private void slideIn(View view, float f_offset) {
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, f_offset, 0f);
        translateX.setDuration(1000); // Adjust the duration as needed
        translateX.start();
    }


    /**
     * Promo dialog whose logo, banner, texts and store target all come from FAB_WEB_DIALOG_*
     * values; it is built from scratch on each call.
     */
    public void showWebDialog() {

		final Dialog dialog = new Dialog(this);
		// Not cancelable, so back or an outside tap does not close it; only the cancel and open
		// buttons do.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.web_dialog);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ImageView dialogLogo = dialog.findViewById(R.id.dialogLogoId);
		ImageView dialogBanner = dialog.findViewById(R.id.dialogBannerId);
		TextView title = dialog.findViewById(R.id.dialogTitleId);
		TextView appName = dialog.findViewById(R.id.dialogAppNameId);
		TextView description = dialog.findViewById(R.id.dialogDescriptionId);
		TextView cancel = dialog.findViewById(R.id.dialogCancelId);
		TextView open = dialog.findViewById(R.id.dialogOpenId);

		Glide.with(StartActivity.this)
				.load(PrefUtils.getStringPref("FAB_WEB_DIALOG_APP_LOGO", "", StartActivity.this))
				.listener(new RequestListener<Drawable>() {
					// Both callbacks return false, so Glide still handles the result itself,
					// setting the image or running its default failure handling.
					@Override
					public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(dialogLogo);

		Glide.with(StartActivity.this)
				.load(PrefUtils.getStringPref("FAB_WEB_DIALOG_APP_BANNER", "", StartActivity.this))
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				}).into(dialogBanner);

		title.setText(PrefUtils.getStringPref("FAB_WEB_DIALOG_TITLE", "", StartActivity.this));
		appName.setText(PrefUtils.getStringPref("FAB_WEB_DIALOG_APP_NAME", "", StartActivity.this));
		description.setText(PrefUtils.getStringPref("FAB_WEB_DIALOG_APP_DESCRIPTION", "", StartActivity.this));

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				dialog.dismiss();

			}
		});
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The stored FAB_WEB_DIALOG_URL value is treated as a package id and opened in the
				// store app; the dialog is dismissed first.
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + PrefUtils.getStringPref("FAB_WEB_DIALOG_URL", "", StartActivity.this)));
				intent.setPackage("com.android.vending");
				startActivitySafely(StartActivity.this, intent);

			}
		});
		// If show throws, the exception is swallowed and the dialog is dismissed.
		try {
			dialog.show();
		}catch (Exception e){
			dialog.dismiss();
		}
			
	}

    /**
     * Loads the top banner into bannerContainerId when AD_BANNER_STATUS is true, choosing the
     * helper or BannerAdLoader by FAB_GOOGLE_AD.
     */
    public void loadBannerAd() {
        FrameLayout adContainer = findViewById(R.id.bannerContainerId);
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmerLayoutId);

		if (PrefUtils.getBooleanPref("AD_BANNER_STATUS", false, StartActivity.this)) {

			if (PrefUtils.getBooleanPref("FAB_GOOGLE_AD", false, StartActivity.this)) {
				if (MyApplication.getInstance().adHelper != null)
					MyApplication.getInstance().adHelper.loadBannerAd(StartActivity.this, adContainer, shimmerLayout);
			} else {
				new BannerAdLoader(StartActivity.this, adContainer, shimmerLayout);
			}

		} else {
			// With banners off, the placeholder is hidden so no empty shimmer remains.
			shimmerLayout.setVisibility(View.GONE);
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both handled items return true to consume the selection; other items go to the
        // superclass.
        if (item.getItemId() == R.id.privacyPolicyItemId) {
            if (!PrefUtils.getStringPref("FAB_WEB_APP_PRIVACY_POLICY", "", StartActivity.this).equals("")) {
                startActivitySafely(StartActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(PrefUtils.getStringPref("FAB_WEB_APP_PRIVACY_POLICY", "", StartActivity.this))));
            } else {
                // An empty stored policy URL shows a short toast instead of opening anything.
                Toast.makeText(StartActivity.this, "Loading...", Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        if (item.getItemId() == R.id.shareItemId) {
            shareApp(StartActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Assigns the view fields used by onCreate's listeners and starts the card animations straight
     * away.
     */
    public void initViews() {
        mainLayout = findViewById(R.id.mainLayoutId);
        chakraLayout = findViewById(R.id.chakraLayoutId);
        azLayout = findViewById(R.id.azLayoutId);
        cardOne = findViewById(R.id.cardOneId);
        cardTwo = findViewById(R.id.cardTwoId);
        cardThree = findViewById(R.id.cardThreeId);
        // Cards one and three enter from the right and card two from the left, all settling at
        // translationX 0.
        slideIn(cardOne, 1000f);
        slideIn(cardTwo, -1000f);
        slideIn(cardThree, 1000f);

        toolbar = findViewById(R.id.toolbarId);
        // The toolbar becomes the action bar, which is what makes onCreateOptionsMenu place the
        // menu in it.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
    }

    /**
     * Tries the market URI first and falls back to the web store page when no app handles it.
     */
    public void openPlayStore() {
		try {
           startActivitySafely(StartActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} catch (ActivityNotFoundException anfe) {
           startActivitySafely(StartActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	/**
	 * Confirm opens the store listing for this app; cancel only dismisses.
	 */
	public void showUpdateDialog() {
		final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		dialog.setTitleText("Update Available");
		dialog.setContentText("A new version of\n" + getString(R.string.app_name) + " \n is available. Please update to version");
		dialog.setConfirmText("Update");

		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				openPlayStore();
			}
		});
		dialog.setCancelText("Cancel");
		dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * The shared launch path for this class; the log line is written on every call, even when the
	 * intent is null.
	 */
	public static void startActivitySafely(Context context, Intent intent) {
		// Log the call, then start the activity unless the intent is null
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		// A null intent is ignored without starting anything.
		if (intent == null) {
			return;
		}
		// Errors from startActivity, such as ActivityNotFoundException, reach the caller, which is
		// why several callers wrap this call in try blocks.
		context.startActivity(intent);
	}

}
