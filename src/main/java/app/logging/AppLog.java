/*
 * A singleton wrapper over android.util.Log that tags every message "AppLog", so output from all
 * parts can be filtered by one tag.
 */
package app.logging;

import android.util.Log;

/**
 * Writes the library parts' messages to android.util.Log.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static final AppLog INSTANCE = new AppLog();

    public static AppLog get() {
        return INSTANCE;
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }

    public void verbose(String message) {
        Log.v(TAG, message);
    }
}
