// Stand-in for Meta Audience Network's AudienceNetworkAds (the SDK is not served here): no ad is
// ever served, so initialising does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
