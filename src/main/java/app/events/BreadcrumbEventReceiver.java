/*
 * Receives each analytics event through onEvent, turns its name and parameters into a JSON string,
 * and hands that string to every listener added through register. Registration and delivery can
 * happen on different threads.
 */
package app.events;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.breadcrumbs.BreadcrumbListener;
import app.breadcrumbs.BreadcrumbSink;
import app.logging.AppLog;

/**
 * Turns each event it receives into a breadcrumb, {"name": ..., "parameters": {...}}, for its
 * listeners.
 */
public class BreadcrumbEventReceiver implements EventReceiver, BreadcrumbSink {
    /**
     * A copy-on-write list, so a listener can register while onEvent iterates on another thread;
     * each loop walks a fixed snapshot.
     */
    private final List<BreadcrumbListener> listeners = new CopyOnWriteArrayList<>();

    @Override public void register(BreadcrumbListener listener) {
        listeners.add(listener);
    }

    @Override public void onEvent(String name, Bundle params) {
        String breadcrumb;
        try {
            JSONObject parameters = new JSONObject();
            // params must not be null. JSONObject.wrap turns arrays, collections and maps into
            // JSON and gives null for a value it cannot wrap, which put then leaves out.
            for (String key : params.keySet()) {
                parameters.put(key, JSONObject.wrap(params.get(key)));
            }
            // Example: the event "click" with id=5 gives {"name":"click","parameters":{"id":5}}.
            breadcrumb = new JSONObject().put("name", name).put("parameters", parameters).toString();
        } catch (JSONException e) {
            // Nothing is sent on failure, so listeners miss this event rather than receive a
            // partial breadcrumb.
            AppLog.get().warn("Could not turn the analytics event " + name + " into a breadcrumb.");
            return;
        }
        for (BreadcrumbListener listener : listeners) {
            listener.onBreadcrumb(breadcrumb);
        }
    }
}
