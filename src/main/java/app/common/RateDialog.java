/*
 * Shows a centered rating dialog with five star images, a share control, a submit control and a
 * close button. Tapping a star sets the rating and redraws the stars. Submit dismisses the dialog;
 * for a rating of four or five it records a flag through PrefUtils and opens the app's store page,
 * and otherwise it shows a toast. Share dismisses the dialog and opens a chooser for a plain-text
 * message. A partial wake lock is tied to the dialog's show and dismiss, and all views and
 * listeners are wired in onCreate.
 */
package app.common;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

public class RateDialog extends Dialog implements View.OnClickListener {
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	/**
	 * Index i holds star i+1, so updateStars can fill the first rating entries in order.
	 */
	private final ImageView[] starViews = new ImageView[5];
	/**
	 * Starts at 3, which submit treats as too low, so submitting without tapping star four or five
	 * only shows the toast.
	 */
	private int rating = 3;
	TextView shareButton;
	TextView submitButton;
	Context context;
	SharedPreferences prefs;
	ImageView closeButton;

	public RateDialog(Context c) {
		super(c);
		context = c;
	}

	private void shareApp(View v) {
		// The dialog closes before the chooser opens. Any exception while building or launching
		// the intent is caught and ignored, so nothing else is shown.
		dismiss();
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					context.getResources().getString(StringIds.shareSubject));
			shareIntent.putExtra(
					Intent.EXTRA_TEXT,
					context.getResources().getString(StringIds.shareText)
							+ "\n\nhttps://play.google.com/store/apps/details?id="
							+ context.getPackageName() + "\n\n");
			startActivityLogged(context, Intent.createChooser(shareIntent,"choose one"));
		} catch (Exception e) {

		}

	}

	/**
	 * Fills every star whose index is below rating and empties the rest. With rating 2, stars 1
	 * and 2 show filled and stars 3 to 5 show empty.
	 */
	private void updateStars() {
		for (int i = 0; i < starViews.length; i++) {
			if (i < rating) {
				starViews[i].setImageResource(DrawableIds.starFilledId);
			} else {
				starViews[i].setImageResource(DrawableIds.starEmptyId);
			}
		}
	}

	/**
	 * Handles only the five star ids, testing them in order and stopping at the first match.
	 * Clicks from other views do nothing here.
	 */
	public void onClick(View v) {
		if (v.getId() == ViewIds.star1Id) {
			rating = 1;
			updateStars();
		} else if (v.getId() == ViewIds.star2Id) {
			rating = 2;
			updateStars();
		} else if (v.getId() == ViewIds.star3Id) {
			rating = 3;
			updateStars();
		} else if (v.getId() == ViewIds.star4Id) {
			rating = 4;
			updateStars();
		} else if (v.getId() == ViewIds.star5Id) {
			rating = 5;
			updateStars();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.rateDialogLayoutId);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setGravity(Gravity.CENTER);
		// Touches outside the dialog do not close it, but the back key still can, since
		// cancelability is left unchanged.
		this.setCanceledOnTouchOutside(false);

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyWakeLock");
		// Held while the dialog shows: taken again each time it is shown, let go when it closes.
		setOnShowListener(dialog -> mWakeLock.acquire());
		setOnDismissListener(dialog -> mWakeLock.release());

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		submitButton = findViewById(ViewIds.titleViewId);
		shareButton = findViewById(ViewIds.shareViewId);
		closeButton = findViewById(ViewIds.closeViewId);
		star1 = findViewById(ViewIds.star1Id);
		star2 = findViewById(ViewIds.star2Id);
		star3 = findViewById(ViewIds.star3Id);
		star4 = findViewById(ViewIds.star4Id);
		star5 = findViewById(ViewIds.star5Id);

		star1.setOnClickListener(this);
		star2.setOnClickListener(this);
		star3.setOnClickListener(this);
		star4.setOnClickListener(this);
		star5.setOnClickListener(this);

		starViews[0] = star1;
		starViews[1] = star2;
		starViews[2] = star3;
		starViews[3] = star4;
		starViews[4] = star5;

		// Must run after starViews is filled, or setImageResource would be called on null entries.
		// This call draws the default rating of 3.
		updateStars();
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				dismiss();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				dismiss();
				// Only a rating of 4 or 5 passes. The market link is tried first, and if no app
				// handles it, the same page opens as a web link.
				if (rating > 3) {
					PrefUtils.setBooleanPref(
							"Rate_dialog_click_on_submit", true,
							getContext());
					String str = context.getPackageName();
					try {
						Intent rateIntent = new Intent(
								"android.intent.action.VIEW", Uri
										.parse("market://details?id=" + str));
						startActivityLogged(context,
								rateIntent);
					} catch (ActivityNotFoundException localActivityNotFoundException) {
						localActivityNotFoundException.printStackTrace();
						Intent rateIntent = new Intent(
								"android.intent.action.VIEW",
								Uri.parse("https://play.google.com/store/apps/details?id=" + str));
						startActivityLogged(context,
								rateIntent);
					}
				} else {
					Toast.makeText(
							context,
							context.getResources().getString(
									StringIds.ratingRequiredText), Toast.LENGTH_SHORT).show();
				}
			}
		});
		shareButton.setOnClickListener(v -> RateDialog.this.shareApp(v));
	}

    /**
     * Logs the call through the SafeDK Logger, then starts the intent from the given context. A
     * null intent is logged but not started.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
