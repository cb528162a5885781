package app.connector;

import android.os.Bundle;

/**
 * The analytics service, handed in by the caller: it logs events and passes the events it
 * receives on to a listener registered under an origin.
 */
public interface AnalyticsConnection {
    /**
     * Registers the listener for the given origin.
     *
     * @return The registration's handle, or null if the origin does not accept the listener.
     */
    Handle registerListener(String origin, Listener listener);

    void logEvent(String origin, String name, Bundle params);

    /** A registration made by registerListener. */
    interface Handle {}

    interface Listener {
        /**
         * @param id      The message's id.
         * @param message The event: its "name" and its "params" Bundle.
         */
        void onMessage(int id, Bundle message);
    }
}
