/*
 * Adapts EventLogger to Firebase's AnalyticsConnector and sends every event under the fixed origin
 * "clx", the same origin that TimeoutEventLogger's doc names for the events it receives back.
 */
package app.events;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Logs events through the analytics connector under the "clx" origin.
 */
public class ConnectorEventLogger implements EventLogger {
    private final AnalyticsConnector connector;

    public ConnectorEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }

    @Override public void logEvent(String name, Bundle params) {
        connector.logEvent("clx", name, params);
    }
}
