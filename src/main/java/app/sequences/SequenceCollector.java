package app.sequences;

import java.util.Iterator;

import app.core.Unit;
import app.coroutines.Continuation;
import app.intrinsics.CoroutineIntrinsics;

public abstract class SequenceCollector {
    public abstract Object emit(Object value, Continuation continuation);

    public abstract Object emitAll(Iterator iterator, Continuation continuation);

    public final Object collect(Sequence collector, Continuation continuation) {
        Object obj = emitAll(collector.iterator(), continuation);
        // The suspension marker is passed back so the caller suspends. Any other result means
        // emitAll finished, and it is reported as Unit.
        return obj == CoroutineIntrinsics.suspendedMarker() ? obj : Unit.INSTANCE;
    }
}
