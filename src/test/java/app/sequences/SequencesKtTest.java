/*
 * Tests a hand-built sequence library against a block written in raw continuation-passing form.
 * counting builds that block, toSequence turns it into a Sequence, and filter, take, joinToString,
 * asIterable and toList consume it. The first test checks that the producer stops as soon as take
 * has enough values, and checks the bit mask that picks default arguments for joinToString. The
 * second test checks what SequenceCollector.collect returns for an empty source and for a
 * non-empty one.
 */
package app.sequences;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public class SequencesKtTest {
    /** A block that emits 1..n, resuming through its own continuation after each value. */
    private static Function2 counting(int n, List<Object> made) {
        return (collector, completion) -> {
            // step keeps its counter i across suspensions, and the sequence re-enters it through
            // resumeWith whenever the next value is wanted.
            Continuation step = new Continuation() {
                int i = 0;

                @Override public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override public void resumeWith(Object ignored) {
                    while (i < n) {
                        made.add(++i);
                        // When emit reports suspension, returning here leaves i as it is, and the
                        // next resumeWith goes on with i + 1. Completion is resumed only after i
                        // reaches n, and that is what ends the sequence.
                        if (((SequenceCollector) collector).emit(i, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return;
                        }
                    }
                    ((Continuation) completion).resumeWith(Unit.INSTANCE);
                }
            };
            step.resumeWith(Unit.INSTANCE);
            // The block always reports itself suspended, even if step has already run to the end;
            // the end is signalled through completion instead.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        };
    }

    @Test
    public void builtSequenceIsFilteredTakenAndJoinedLazily() {
        List<Object> made = new ArrayList<>();
        Sequence evens = SequencesKt.take(
                SequencesKt.filter(SequencesKt.toSequence(counting(100, made)), v -> (Integer) v % 2 == 0), 3);

        // Mask 0x3f makes all six optional arguments take their defaults and ignores the "X"
        // values. That gives ", " between items and no prefix or postfix.
        assertEquals("2, 4, 6", SequencesKt.joinToString(evens, "X", "X", "X", 0, "X", v -> "X", 0x3f, null));
        // Only 1 through 6 were produced: the third even number ends take, so the remaining 94
        // values are never made.
        assertEquals(6, made.size());
        assertEquals("<#2; #4; ~>", SequencesKt.joinToString(evens, "; ", "<", ">", 2, "~", v -> "#" + v, 0, null));
        // Mask 2 | 8 defaults only the prefix and the limit, so "/" and "]" apply and nothing is
        // truncated.
        assertEquals("2/4/6]", SequencesKt.joinToString(evens, "/", "X", "]", 0, "~", null, 2 | 8, null));
        // 0x37 sets every bit except 8, so the explicit limit of 0 is used. No item fits, and only
        // the default truncation marker is printed.
        assertEquals("...", SequencesKt.joinToString(evens, null, null, null, 0, null, null, 0x37, null));
    }

    @Test
    public void collectSuspendsOnlyWhenItHasValuesToEmit() {
        List<Object> results = new ArrayList<>();
        Sequence outer = SequencesKt.toSequence((collector, completion) -> {
            SequenceCollector c = (SequenceCollector) collector;
            // An empty source leaves nothing to emit, so collect returns Unit at once without
            // suspending.
            results.add(c.collect(SequencesKt.asSequence(Collections.emptyIterator()), (Continuation) completion));
            results.add(c.collect(SequencesKt.asSequence(asList("a", "b").iterator()), (Continuation) completion));
            // Returning the second result passes collect's suspension up as the block's own
            // result.
            return results.get(1);
        });
        List<Object> values = new ArrayList<>();
        for (Object value : SequencesKt.asIterable(outer)) {
            values.add(value);
        }
        assertEquals(asList("a", "b"), values);
        assertEquals(asList(Unit.INSTANCE, IntrinsicsKt.getCOROUTINE_SUSPENDED()), results);
        // toList iterates again and gets the same two values, so the sequence can be consumed more
        // than once. This second run also appends to results, after the check above.
        assertEquals(asList("a", "b"), SequencesKt.toList(outer));
    }
}
