/*
 * Makes logging synchronous. logEvent sets a fresh latch, forwards the event to the wrapped
 * logger, then blocks the calling thread until onEvent counts the latch down or the timeout
 * passes. The lock lets only one logEvent wait at a time, so each latch matches one forwarded
 * event.
 */
package app.events;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.logging.AppLog;

/**
 * Forwards each event, then waits up to its timeout for the event to come back through
 * {@link #onEvent}, as the receiver of the "clx" origin, so that it is recorded before the caller
 * goes on.
 */
public class TimeoutEventLogger implements EventLogger, EventReceiver {
    private final EventLogger logger;
    private final int timeout;
    private final TimeUnit unit;
    private final Object lock = new Object();
    /**
     * volatile so that onEvent, on another thread, sees the latch set under the lock. Null means
     * no event is awaited, and onEvent then does nothing.
     */
    private volatile CountDownLatch latch;

    public TimeoutEventLogger(EventLogger logger, int timeout, TimeUnit unit) {
        this.logger = logger;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override public void logEvent(String name, Bundle params) {
        synchronized (lock) {
            // A new latch is set before forwarding, so an echo that arrives during logger.logEvent
            // is not missed.
            CountDownLatch received = new CountDownLatch(1);
            latch = received;
            logger.logEvent(name, params);
            try {
                // The wait ends on the first onEvent call, whatever its name. Example: with a
                // timeout of 500 and MILLISECONDS, the caller is held for at most about half a
                // second.
                if (received.await(timeout, unit)) {
                    AppLog.get().debug("Analytics recorded the event " + name + ".");
                } else {
                    AppLog.get().warn("Timed out waiting for analytics to record the event " + name + ".");
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers further up can still see it; the latch is
                // cleared below either way.
                Thread.currentThread().interrupt();
            }
            latch = null;
        }
    }

    @Override public void onEvent(String name, Bundle params) {
        // Read once into a local, so a clear to null between the check and countDown does no harm.
        CountDownLatch received = latch;
        if (received != null) {
            received.countDown();
        }
    }
}
