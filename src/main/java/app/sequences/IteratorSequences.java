package app.sequences;

import java.util.Iterator;

public abstract class IteratorSequences {
    /**
     * Returns a sequence over the given iterator's remaining values.
     */
    public static Sequence asSequence(Iterator iterator) {
        return () -> iterator;
    }
}
