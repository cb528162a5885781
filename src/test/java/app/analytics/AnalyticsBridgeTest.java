package app.analytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.connector.AnalyticsConnection;
import app.deferred.DeferredValue;
import app.events.EventLogger;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    /** Accepts listeners for the given origins and echoes each logged event back to its listener. */
    static class Connection implements AnalyticsConnection {
        final List<String> accepts;
        final List<String> logged = new ArrayList<>();
        String origin;
        Listener listener;

        Connection(String... accepts) {
            this.accepts = asList(accepts);
        }

        @Override public Handle registerListener(String origin, Listener listener) {
            if (!accepts.contains(origin)) return null;
            this.origin = origin;
            this.listener = listener;
            return new Handle() {};
        }

        @Override public void logEvent(String origin, String name, Bundle params) {
            logged.add(origin + ":" + name);
            Bundle echoed = new Bundle(params);
            echoed.putString("_o", origin);
            listener.onMessage(1, message(name, echoed));
        }
    }

    static class Deferred implements DeferredValue {
        Callback callback;

        @Override public void whenAvailable(Callback callback) {
            this.callback = callback;
        }
    }

    static Bundle message(String name, Bundle params) {
        Bundle message = new Bundle();
        message.putString("name", name);
        message.putBundle("params", params);
        return message;
    }

    @Test
    public void queuesEarlyListenersAndGoesLiveWhenTheConnectionArrives() {
        Deferred deferred = new Deferred();
        AnalyticsBridge bridge = new AnalyticsBridge(deferred);
        List<String> crumbs = new ArrayList<>();
        bridge.createListener().register(crumbs::add);
        EventLogger logger = bridge.createEventLogger();
        logger.logEvent("early", new Bundle());

        Connection connection = new Connection("clx");
        deferred.callback.onAvailable(() -> connection);
        assertEquals("clx", connection.origin);
        Bundle params = new Bundle();
        params.putString("k", "v");
        connection.listener.onMessage(2, message("screen", params));
        assertEquals(asList("{\"name\":\"screen\",\"parameters\":{\"k\":\"v\"}}"), crumbs);

        logger.logEvent("late", new Bundle());
        assertEquals(asList("clx:late"), connection.logged);
        assertEquals(1, crumbs.size());
    }

    @Test
    public void fallsBackToTheCrashOriginAndKeepsPlaceholdersWhenNoneAccepts() {
        Deferred deferred = new Deferred();
        AnalyticsBridge bridge = new AnalyticsBridge(deferred);
        Connection crash = new Connection("crash");
        deferred.callback.onAvailable(() -> crash);
        assertEquals("crash", crash.origin);
        bridge.createEventLogger().logEvent("e", new Bundle());
        assertEquals(asList("clx:e"), crash.logged);

        deferred = new Deferred();
        bridge = new AnalyticsBridge(deferred);
        Connection none = new Connection();
        deferred.callback.onAvailable(() -> none);
        bridge.createEventLogger().logEvent("e", new Bundle());
        assertNull(none.origin);
        assertTrue(none.logged.isEmpty());
    }

    @Test
    public void listenerRoutesByOriginAndDropsNamelessMessages() {
        AnalyticsListener listener = new AnalyticsListener();
        List<String> clx = new ArrayList<>();
        List<String> other = new ArrayList<>();
        listener.setCrashListener((name, params) -> clx.add(name));
        listener.setDefaultListener((name, params) -> other.add(name + params.size()));
        Bundle fromClx = new Bundle();
        fromClx.putString("_o", "clx");
        listener.onMessage(1, message("a", fromClx));
        Bundle fromElsewhere = new Bundle();
        fromElsewhere.putString("_o", "fiam");
        listener.onMessage(1, message("b", fromElsewhere));
        listener.onMessage(1, message("c", null));
        listener.onMessage(1, message(null, fromClx));
        listener.onMessage(1, null);
        assertEquals(asList("a"), clx);
        assertEquals(asList("b1", "c0"), other);
    }
}
