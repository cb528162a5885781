package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Locale;

import app.events.EventReceiver;
import app.logging.AppLog;

/**
 * Sends each event to one of two receivers, chosen by the "_o" origin value in its params.
 */
class AnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {

    /**
     * Listener for events from origins other than Crashlytics.
     */
    private EventReceiver defaultListener;

    /**
     * Listener on crashlytics' origin.
     */
    private EventReceiver clxListener;

    private static void dispatchEvent(
            EventReceiver listener, String name, Bundle params) {

        // A receiver is unset until its setter runs, so events arriving before then are dropped.
        if (listener == null) {
            return;
        }

        listener.onEvent(name, params);
    }

    /**
     * Routes an event to the correct listener based on which origin it came from.
     */
    private void routeEvent(String name, Bundle params) {

        // A missing "_o" key gives null, so the event goes to the default receiver.
        String source = params.getString("_o");

        EventReceiver listener;
        if ("clx".equals(source)) {
            listener = clxListener;
        } else {
            listener = defaultListener;
        }
        dispatchEvent(listener, name, params);
    }

    @Override
    public void onMessageTriggered(int topic, Bundle message) {
        AppLog.get().verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", topic, message));
        // Messages that are null or have no "name" are dropped. Missing params become an empty
        // Bundle, so routeEvent can always read "_o".
        if (message == null) {
            return;
        }

        String name = message.getString("name");
        if (name == null) {
            return;
        }

        Bundle params = message.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        routeEvent(name, params);
    }

    /**
     * Sets the listener for events from origins other than Crashlytics.
     */
    public void setDefaultListener(EventReceiver listener) {
        defaultListener = listener;
    }

    /**
     * Sets the listener for events from the Crashlytics origin.
     */
    public void setCrashListener(EventReceiver listener) {
        clxListener = listener;
    }
}
