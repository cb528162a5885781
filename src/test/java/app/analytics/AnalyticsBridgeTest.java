/*
 * Tests AnalyticsBridge and AnalyticsListener against in-memory analytics pieces. Connection
 * implements the connector and accepts listeners only for the origins it is built with, and Later
 * holds the deferred handler so that each test decides when the connector arrives. The tests check
 * that a listener and a logger made before arrival work once it arrives, which origin gets
 * registered and is used for logging, and how the listener routes messages by their origin marker.
 */
package app.analytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.events.EventLogger;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    /** Accepts listeners for the given origins and echoes each logged event back to its listener. */
    static class Connection implements AnalyticsConnector {
        final List<String> accepts;
        final List<String> logged = new ArrayList<>();
        String origin;
        AnalyticsConnectorListener listener;

        Connection(String... accepts) {
            this.accepts = asList(accepts);
        }

        @Override public AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener) {
            // Returning null refuses the registration and leaves origin and listener unset, which
            // the tests read as nothing registered.
            if (!accepts.contains(origin)) return null;
            this.origin = origin;
            this.listener = listener;
            return new AnalyticsConnectorHandle() {
                @Override public void registerEventNames(Set<String> names) {}
                @Override public void unregister() {}
                @Override public void unregisterEventNames() {}
            };
        }

        @Override public void logEvent(String origin, String name, Bundle params) {
            logged.add(origin + ":" + name);
            // The echo copies the params and adds "_o" set to the logging origin, which is the
            // marker the listener routes on, so each logged event comes back through the real
            // routing.
            Bundle echoed = new Bundle(params);
            echoed.putString("_o", origin);
            listener.onMessageTriggered(1, message(name, echoed));
        }

        @Override public int getMaxUserProperties(String origin) { return 0; }
        @Override public List<ConditionalUserProperty> getConditionalUserProperties(String origin, String prefix) { return Collections.emptyList(); }
        @Override public Map<String, Object> getUserProperties(boolean internal) { return Collections.emptyMap(); }
        @Override public void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {}
        @Override public void setConditionalUserProperty(ConditionalUserProperty property) {}
        @Override public void setUserProperty(String origin, String name, Object value) {}
    }

    /**
     * Keeps the handler instead of calling it, so a test makes the connector arrive by calling
     * handler.handle itself.
     */
    static class Later implements Deferred<AnalyticsConnector> {
        DeferredHandler<AnalyticsConnector> handler;

        @Override public void whenAvailable(DeferredHandler<AnalyticsConnector> handler) {
            this.handler = handler;
        }
    }

    /**
     * Builds the message shape the listener reads: the event name under "name" and the parameter
     * bundle under "params".
     */
    static Bundle message(String name, Bundle params) {
        Bundle message = new Bundle();
        message.putString("name", name);
        message.putBundle("params", params);
        return message;
    }

    @Test
    public void queuesEarlyListenersAndGoesLiveWhenTheConnectionArrives() {
        Later deferred = new Later();
        AnalyticsBridge bridge = new AnalyticsBridge(deferred);
        List<String> crumbs = new ArrayList<>();
        // The breadcrumb listener and the logger are both created, and "early" is logged, while no
        // connector exists yet.
        bridge.createListener().register(crumbs::add);
        EventLogger logger = bridge.createEventLogger();
        logger.logEvent("early", new Bundle());

        Connection connection = new Connection("clx");
        deferred.handler.handle(() -> connection);
        assertEquals("clx", connection.origin);
        Bundle params = new Bundle();
        params.putString("k", "v");
        // A message with no "_o" marker reaches the breadcrumb listener as JSON holding its name
        // and parameters.
        connection.listener.onMessageTriggered(2, message("screen", params));
        assertEquals(asList("{\"name\":\"screen\",\"parameters\":{\"k\":\"v\"}}"), crumbs);

        logger.logEvent("late", new Bundle());
        // Only "late" reaches the connector, so the event logged before arrival is not replayed;
        // its echo carries origin clx and adds no breadcrumb.
        assertEquals(asList("clx:late"), connection.logged);
        assertEquals(1, crumbs.size());
    }

    @Test
    public void fallsBackToTheCrashOriginAndKeepsPlaceholdersWhenNoneAccepts() {
        Later deferred = new Later();
        AnalyticsBridge bridge = new AnalyticsBridge(deferred);
        // A connector that accepts only "crash" still gets the registration, yet events are still
        // logged under the "clx" origin.
        Connection crash = new Connection("crash");
        deferred.handler.handle(() -> crash);
        assertEquals("crash", crash.origin);
        bridge.createEventLogger().logEvent("e", new Bundle());
        assertEquals(asList("clx:e"), crash.logged);

        deferred = new Later();
        bridge = new AnalyticsBridge(deferred);
        // When no origin is accepted, nothing registers and logging sends nothing, without
        // throwing.
        Connection none = new Connection();
        deferred.handler.handle(() -> none);
        bridge.createEventLogger().logEvent("e", new Bundle());
        assertNull(none.origin);
        assertTrue(none.logged.isEmpty());
    }

    @Test
    public void listenerRoutesByOriginAndDropsNamelessMessages() {
        AnalyticsListener listener = new AnalyticsListener();
        List<String> clx = new ArrayList<>();
        List<String> other = new ArrayList<>();
        // Origin clx goes to the crash listener by name; any other origin, or a message with no
        // params, goes to the default listener, with null params arriving as an empty bundle
        // ("c0"); a null name or a null message is dropped.
        listener.setCrashListener((name, params) -> clx.add(name));
        listener.setDefaultListener((name, params) -> other.add(name + params.size()));
        Bundle fromClx = new Bundle();
        fromClx.putString("_o", "clx");
        listener.onMessageTriggered(1, message("a", fromClx));
        Bundle fromElsewhere = new Bundle();
        fromElsewhere.putString("_o", "fiam");
        listener.onMessageTriggered(1, message("b", fromElsewhere));
        listener.onMessageTriggered(1, message("c", null));
        listener.onMessageTriggered(1, message(null, fromClx));
        listener.onMessageTriggered(1, null);
        assertEquals(asList("a"), clx);
        assertEquals(asList("b1", "c0"), other);
    }
}
