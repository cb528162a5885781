// Stand-in for the app's ad helper over the ad SDKs (not served here): no ad is ever served, so
// banner and native requests stop and hide their shimmer and leave the container empty, and an
// interstitial never shows.
package k5;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public class AdHelper {
    public AdHelper(Context context) {
    }

    public void loadBannerAd(Activity activity, FrameLayout container, ShimmerFrameLayout shimmer) {
        noFill(container, shimmer);
    }

    public void loadNativeAd(Activity activity, FrameLayout container, ShimmerFrameLayout shimmer) {
        noFill(container, shimmer);
    }

    public void showInterstitial(Activity activity) {
    }

    public void showAd(Activity activity) {
    }

    public static void noFill(FrameLayout container, ShimmerFrameLayout shimmer) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        container.removeAllViews();
    }
}
