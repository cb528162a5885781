package app.sequences;

import app.functions.BinaryFunction;
import app.functions.UnaryFunction;

import java.util.Iterator;
import java.util.List;

/**
 * A static facade where every method forwards unchanged to SequenceBuilders, IteratorSequences or
 * SequenceOperations.
 */
public abstract class SequencesKt extends SequenceOperations {
    public static Sequence toSequence(BinaryFunction block) {
        return SequenceBuilders.buildSequence(block);
    }

    public static Sequence asSequence(Iterator iterator) {
        return IteratorSequences.asSequence(iterator);
    }

    public static Iterable asIterable(Sequence sequence) {
        return SequenceOperations.asIterable(sequence);
    }

    public static Sequence take(Sequence sequence, int n) {
        return SequenceOperations.take(sequence, n);
    }

    public static String joinToString(
            Sequence sequence,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            UnaryFunction transform,
            int mask,
            Object marker) {
        // mask and marker are passed through unchanged. This method applies no defaults of its
        // own, so callers must supply every argument the callee expects.
        return SequenceOperations.joinToString(sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Sequence filter(Sequence sequence, UnaryFunction predicate) {
        return SequenceOperations.filter(sequence, predicate);
    }

    public static List toList(Sequence sequence) {
        return SequenceOperations.toList(sequence);
    }
}
