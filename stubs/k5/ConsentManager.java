// Stand-in for the app's consent manager over the User Messaging Platform (the SDK is not served
// here): consent is not required, so gathering records that on the device, as the SDK keeps
// consent across runs, and completes with no error.
package k5;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.FormError;

public class ConsentManager {
    private final SharedPreferences store;

    private ConsentManager(Context context) {
        store = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentManager getInstance(Context context) {
        return new ConsentManager(context);
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        store.edit().putBoolean("gathered", true).commit();
        listener.consentGatheringComplete(null);
    }

    public boolean canRequestAds() {
        return store.getBoolean("gathered", false);
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }
}
