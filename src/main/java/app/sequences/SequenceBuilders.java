package app.sequences;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.core.Unit;
import app.coroutines.Continuation;
import app.functions.BinaryFunction;
import app.intrinsics.CoroutineIntrinsics;

public abstract class SequenceBuilders {
    /**
     * Returns a sequence whose values the block hands on through the {@link SequenceCollector} it
     * is given as its first argument. The block runs anew for each iterator, and only as far as
     * the values asked for: a suspending emit resumes when the next value is needed.
     */
    public static Sequence buildSequence(BinaryFunction block) {
        return () -> new BuilderIterator(block);
    }

    /**
     * Runs the block as a coroutine: it is both the block's collector and its completion.
     */
    private static final class BuilderIterator extends SequenceCollector implements Iterator, Continuation {
        private final ArrayDeque<Iterator> pending = new ArrayDeque<>();
        private Continuation nextStep;
        private boolean done;

        BuilderIterator(BinaryFunction block) {
            nextStep = ignored -> {
                Object result = block.invoke(this, this);
                if (result != CoroutineIntrinsics.suspendedMarker()) {
                    resumeWith(result);
                }
            };
        }

        @Override public Object emit(Object value, Continuation continuation) {
            return emitAll(Collections.singletonList(value).iterator(), continuation);
        }

        @Override public Object emitAll(Iterator iterator, Continuation continuation) {
            if (!iterator.hasNext()) {
                return Unit.INSTANCE;
            }
            pending.add(iterator);
            nextStep = continuation;
            return CoroutineIntrinsics.suspendedMarker();
        }

        @Override public void resumeWith(Object result) {
            done = true;
            nextStep = null;
        }

        @Override public boolean hasNext() {
            while (true) {
                while (!pending.isEmpty()) {
                    if (pending.peek().hasNext()) {
                        return true;
                    }
                    pending.poll();
                }
                if (done || nextStep == null) {
                    return false;
                }
                Continuation step = nextStep;
                nextStep = null;
                step.resumeWith(Unit.INSTANCE);
            }
        }

        @Override public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return pending.peek().next();
        }
    }
}
