/*
 * Gives Java callers plain static names for building, converting, slicing, filtering and
 * collecting Kotlin sequences, and inherits SequenceOperations' static members.
 */
package app.sequences;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

/**
 * A static facade where every method forwards unchanged to SequenceBuilders, SequenceOperations or
 * Kotlin's own sequence functions.
 */
public abstract class SequencesKt extends SequenceOperations {
    public static Sequence toSequence(Function2 block) {
        return SequenceBuilders.buildSequence(block);
    }

    /**
     * Kotlin's asSequence over an iterator yields a sequence that can be iterated only once; a
     * second iteration throws IllegalStateException.
     */
    public static Sequence asSequence(Iterator iterator) {
        return kotlin.sequences.SequencesKt.asSequence(iterator);
    }

    /**
     * The Iterable calls sequence.iterator() each time it is iterated, so it inherits any
     * once-only limit of that sequence.
     */
    public static Iterable asIterable(Sequence sequence) {
        return kotlin.sequences.SequencesKt.asIterable(sequence);
    }

    /**
     * Lazy; Kotlin rejects a negative n with IllegalArgumentException.
     */
    public static Sequence take(Sequence sequence, int n) {
        return kotlin.sequences.SequencesKt.take(sequence, n);
    }

    public static String joinToString(
            Sequence sequence,
            CharSequence separator,
            CharSequence prefix,
            CharSequence postfix,
            int limit,
            CharSequence truncated,
            Function1 transform,
            int mask,
            Object marker) {
        return SequenceOperations.joinToString(sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Sequence filter(Sequence sequence, Function1 predicate) {
        return kotlin.sequences.SequencesKt.filter(sequence, predicate);
    }

    /**
     * Consumes the whole sequence eagerly, so it never returns for an infinite one.
     */
    public static List toList(Sequence sequence) {
        return kotlin.sequences.SequencesKt.toList(sequence);
    }
}
