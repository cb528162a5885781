// Stand-in for Firebase Remote Config (the SDK is not served here). fetchAndActivate() loads
// the template from the properties file named by the system property "remoteconfig.template", if
// one is set, and returns a completed Task; getBoolean and getString answer from the activated
// values, or the SDK's defaults (false, "") for a missing key.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String TEMPLATE_PROPERTY = "remoteconfig.template";
    private static FirebaseRemoteConfig instance;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Ignores the settings here, where Firebase applies them, for example the minimum fetch
        // interval, to later fetches.
        return Tasks.forResult(null);
    }

    /** True when fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(TEMPLATE_PROPERTY);
        if (path == null) {
            return Tasks.forResult(false);
        }
        Properties fetched = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            fetched.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        active = fetched;
        return Tasks.forResult(true);
    }

    public boolean getBoolean(String key) {
        // Only "true", in any letter case, counts as true here, where Firebase also takes values
        // such as "1", "yes" and "on".
        return Boolean.parseBoolean(active.getProperty(key, "false").trim());
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
