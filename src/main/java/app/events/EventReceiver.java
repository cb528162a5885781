/*
 * A single callback that takes each event's name and its parameter Bundle.
 */
package app.events;

import android.os.Bundle;

/**
 * Receives the analytics events that the connection passes on.
 */
public interface EventReceiver {
    void onEvent(String name, Bundle params);
}
