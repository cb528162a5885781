/*
 * Subclasses supply emit and emitAll; collect drains a Kotlin Sequence by handing its iterator to
 * emitAll.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.Sequence;

public abstract class SequenceCollector {
    public abstract Object emit(Object value, Continuation continuation);

    public abstract Object emitAll(Iterator iterator, Continuation continuation);

    public final Object collect(Sequence collector, Continuation continuation) {
        Object obj = emitAll(collector.iterator(), continuation);
        // Passes the suspension marker up unchanged; any other result means emitAll completed and
        // is reported as Unit.
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
    }
}
