// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served here): initialisation completes
// at once and no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    /**
     * Ignores the configuration here, where Google's MobileAds applies it to all later ad
     * requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
