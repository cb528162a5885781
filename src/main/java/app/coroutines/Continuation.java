package app.coroutines;

/**
 * The rest of a suspended computation: resuming it hands in the result it waited for.
 */
public interface Continuation {
    void resumeWith(Object result);
}
