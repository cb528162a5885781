/*
 * Implements EventLogger with an empty method, so calls are accepted and dropped.
 */
package app.events;

import android.os.Bundle;

/**
 * Used while analytics is unavailable: it drops every event.
 */
public class PlaceholderEventLogger implements EventLogger {
    @Override public void logEvent(String name, Bundle params) {}
}
