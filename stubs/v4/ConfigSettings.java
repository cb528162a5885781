// Stand-in for Firebase Remote Config's settings (the SDK is not served here): the app builds them
// with no options.
package v4;

public class ConfigSettings {
    public static class Builder {
        public ConfigSettings build() {
            return new ConfigSettings();
        }
    }
}
