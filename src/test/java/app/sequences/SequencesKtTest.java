package app.sequences;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.Unit;
import app.coroutines.Continuation;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineIntrinsics;

public class SequencesKtTest {
    /** A block that emits 1..n, resuming through its own continuation after each value. */
    private static BinaryFunction counting(int n, List<Object> made) {
        return (collector, completion) -> {
            Continuation[] step = new Continuation[1];
            int[] i = {0};
            step[0] = ignored -> {
                while (i[0] < n) {
                    made.add(++i[0]);
                    if (((SequenceCollector) collector).emit(i[0], step[0]) == CoroutineIntrinsics.suspendedMarker()) {
                        return;
                    }
                }
                ((Continuation) completion).resumeWith(Unit.INSTANCE);
            };
            step[0].resumeWith(Unit.INSTANCE);
            return CoroutineIntrinsics.suspendedMarker();
        };
    }

    @Test
    public void builtSequenceIsFilteredTakenAndJoinedLazily() {
        List<Object> made = new ArrayList<>();
        Sequence evens = SequencesKt.take(
                SequencesKt.filter(SequencesKt.toSequence(counting(100, made)), v -> (Integer) v % 2 == 0), 3);

        assertEquals("2, 4, 6", SequencesKt.joinToString(evens, "X", "X", "X", 0, "X", v -> "X", 0x3f, null));
        assertEquals(6, made.size());
        assertEquals("<#2; #4; ~>", SequencesKt.joinToString(evens, "; ", "<", ">", 2, "~", v -> "#" + v, 0, null));
        assertEquals("2/4/6]", SequencesKt.joinToString(evens, "/", "X", "]", 0, "~", null, 2 | 8, null));
        assertEquals("...", SequencesKt.joinToString(evens, null, null, null, 0, null, null, 0x37, null));
    }

    @Test
    public void collectSuspendsOnlyWhenItHasValuesToEmit() {
        List<Object> results = new ArrayList<>();
        Sequence outer = SequencesKt.toSequence((collector, completion) -> {
            SequenceCollector c = (SequenceCollector) collector;
            results.add(c.collect(SequencesKt.asSequence(Collections.emptyIterator()), (Continuation) completion));
            results.add(c.collect(SequencesKt.asSequence(asList("a", "b").iterator()), (Continuation) completion));
            return results.get(1);
        });
        List<Object> values = new ArrayList<>();
        for (Object value : SequencesKt.asIterable(outer)) {
            values.add(value);
        }
        assertEquals(asList("a", "b"), values);
        assertEquals(asList(Unit.INSTANCE, CoroutineIntrinsics.suspendedMarker()), results);
        assertEquals(asList("a", "b"), SequencesKt.toList(outer));
    }
}
