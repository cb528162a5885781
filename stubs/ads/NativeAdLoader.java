// Stand-in for the app's native ad loader over the ad SDKs (not served here): no ad is served, so
// it stops and hides the shimmer and leaves the container empty.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import k5.AdHelper;

public class NativeAdLoader {
    public NativeAdLoader(Context context, FrameLayout container, ShimmerFrameLayout shimmer) {
        AdHelper.noFill(container, shimmer);
    }
}
