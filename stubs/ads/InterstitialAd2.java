// Stand-in for the app's interstitial ad loader over the ad SDKs (not served here): no ad is
// served, so a load reports "no fill" to its listener and isLoaded() stays false.
package ads;

import android.app.Activity;

public class InterstitialAd2 {
    private final InterstitialAdListener listener;

    public InterstitialAd2(Activity activity, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        listener.onAdFailedToLoad("No fill.");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public interface InterstitialAdListener {
        void onAdLoaded();

        void onAdClosed();

        void onAdFailedToLoad(String error);
    }
}
