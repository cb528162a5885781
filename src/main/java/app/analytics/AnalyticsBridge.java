package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.breadcrumbs.BreadcrumbListener;
import app.breadcrumbs.BreadcrumbSink;
import app.breadcrumbs.PlaceholderBreadcrumbSink;
import app.events.BreadcrumbEventReceiver;
import app.events.ConnectorEventLogger;
import app.events.EventLogger;
import app.events.PlaceholderEventLogger;
import app.events.TimeoutEventLogger;
import app.logging.AppLog;

/**
 * Hands out event loggers and breadcrumb sinks that switch to live implementations once the
 * analytics connection becomes available.
 */
public class AnalyticsBridge {

    /**
     * Resolves later; the callback given to whenAvailable is what swaps in the live sink and
     * logger.
     */
    private final Deferred<AnalyticsConnector> connector;

    /**
     * Volatile because the availability callback replaces it while other threads may read it.
     */
    private volatile BreadcrumbSink eventSink;

    // Breadcrumb listeners registered before analytics became available
    private final List<BreadcrumbListener> pendingListeners;

    /**
     * Volatile because logEvent reads it without taking the lock.
     */
    private volatile EventLogger eventLogger;

    public AnalyticsBridge(Deferred<AnalyticsConnector> connector) {
        this(connector, new PlaceholderBreadcrumbSink(), new PlaceholderEventLogger());
    }

    public AnalyticsBridge(Deferred<AnalyticsConnector> connector, BreadcrumbSink eventSink, EventLogger eventLogger) {
        this.connector = connector;
        this.eventSink = eventSink;
        this.pendingListeners = new ArrayList<>();
        this.eventLogger = eventLogger;
        // Must run after every field is set. If the value is already available, the callback may
        // fire at once, and fields assigned after it would overwrite the live sink and logger with
        // the placeholders.
        registerWhenAvailable();
    }

    private void registerWhenAvailable() {
        connector.whenAvailable(this::onAnalyticsAvailable);
    }

    private void onAnalyticsAvailable(Provider<AnalyticsConnector> provider) {
        AppLog.get().debug("AnalyticsConnector now available.");
        AnalyticsConnector analytics = provider.get();
        ConnectorEventLogger realLogger = new ConnectorEventLogger(analytics);
        AnalyticsListener listener = new AnalyticsListener();
        // Only a successful registration swaps in live implementations. Otherwise the placeholders
        // stay for the life of this bridge.
        if (registerAnalyticsListener(analytics, listener) != null) {
            AppLog.get().debug("Registered Firebase Analytics listener.");
            BreadcrumbEventReceiver firebaseNativeSink =
                    new BreadcrumbEventReceiver();
            // Wraps the live logger so each forwarded call is bounded by 500 ms.
            TimeoutEventLogger safeBreadcrumbLogger =
                    new TimeoutEventLogger(realLogger, 500, TimeUnit.MILLISECONDS);
            // Shares the lock with addListener, so a concurrent listener is either queued before
            // this replay or registered on the live sink.
            synchronized (AnalyticsBridge.this) {
                for (BreadcrumbListener pendingListener : pendingListeners) {
                    firebaseNativeSink.register(pendingListener);
                }
                // Events from other origins go to the breadcrumb receiver, and "clx"-origin events
                // go to the timeout logger.
                listener.setDefaultListener(firebaseNativeSink);
                listener.setCrashListener(safeBreadcrumbLogger);
                eventSink = firebaseNativeSink;
                eventLogger = safeBreadcrumbLogger;
            }
        } else {
            AppLog.get().warn("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    /**
     * Registers the listener under the "clx" origin, falling back to the "crash" origin.
     *
     * @param analytics Analytics connector to register the listener on.
     * @param listener  Listener to register.
     * @return Handle of the registration, or null if neither origin accepted the listener.
     */
    private static AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsListener(
            AnalyticsConnector analytics, AnalyticsListener listener) {
        // A null handle means the "clx" origin refused the listener, so the "crash" origin is
        // tried next.
        AnalyticsConnector.AnalyticsConnectorHandle handle =
                analytics.registerAnalyticsConnectorListener("clx", listener);
        if (handle == null) {
            AppLog.get().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = analytics.registerAnalyticsConnectorListener("crash", listener);
            if (handle != null) {
                AppLog.get().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved "
                        + "performance and compatibility with Crashlytics, please update to the latest "
                        + "version.");
            }
        }
        return handle;
    }

    /**
     * Creates an event logger that forwards to the current logger, which is replaced once
     * analytics is available.
     */
    public EventLogger createEventLogger() {
        // Reads the field on every call, so a logger created before analytics is available later
        // forwards to the live one.
        return (name, params) -> logEvent(name, params);
    }

    /**
     * Creates a breadcrumb sink that forwards to the current sink.
     *
     * <p>Listeners registered before analytics is available are queued and handed to the live
     * sink once it is.
     */
    public BreadcrumbSink createListener() {
        // Like createEventLogger, this looks up the sink at call time, not at creation.
        return listener -> addListener(listener);
    }


    private void logEvent(String name, Bundle params) {
        eventLogger.logEvent(name, params);
    }


    private void addListener(BreadcrumbListener listener) {
        synchronized (this) {
            // While the placeholder is current, the listener is also recorded so it can be
            // replayed onto the live sink.
            if (eventSink instanceof PlaceholderBreadcrumbSink) {
                pendingListeners.add(listener);
            }
            eventSink.register(listener);
        }
    }
}
