package app.deferred;

/**
 * A value that may become available later, handed in by the caller.
 */
public interface DeferredValue {
    /**
     * Calls the callback once the value is available: at once if it already is.
     */
    void whenAvailable(Callback callback);

    interface Callback {
        void onAvailable(ValueProvider provider);
    }
}
