package app.events;

import android.os.Bundle;

import app.connector.AnalyticsConnection;

/**
 * Logs events through the analytics connection under the "clx" origin.
 */
public class ConnectorEventLogger implements EventLogger {
    private final AnalyticsConnection connection;

    public ConnectorEventLogger(AnalyticsConnection connection) {
        this.connection = connection;
    }

    @Override public void logEvent(String name, Bundle params) {
        connection.logEvent("clx", name, params);
    }
}
