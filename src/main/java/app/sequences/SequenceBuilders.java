/*
 * Builds lazy Kotlin Sequences from Java. Each iterator drives the block as a coroutine: hasNext
 * resumes the block until it emits, emit and emitAll queue iterators and suspend, and resumeWith
 * marks the end once the block returns. The pending queue, the nextStep continuation and the done
 * flag are the state that these paths share.
 */
package app.sequences;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public abstract class SequenceBuilders {
    /**
     * Returns a sequence whose values the block hands on through the {@link SequenceCollector} it
     * is given as its first argument. The block runs anew for each iterator, and only as far as
     * the values asked for: a suspending emit resumes when the next value is needed.
     */
    public static Sequence buildSequence(Function2 block) {
        return () -> new BuilderIterator(block);
    }

    /**
     * Runs the block as a coroutine: it is both the block's collector and its completion.
     */
    private static final class BuilderIterator extends SequenceCollector implements Iterator, Continuation {
        private final ArrayDeque<Iterator> pending = new ArrayDeque<>();
        /**
         * The continuation that resumes the block: first the starter below, then the continuation
         * the latest emit passed in. It is null while the block runs and after it ends.
         */
        private Continuation nextStep;
        private boolean done;

        BuilderIterator(Function2 block) {
            // The starter runs the block with this iterator as both collector and completion. If
            // the block returns without suspending, its result ends the iterator at once.
            nextStep = new Continuation() {
                @Override public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override public void resumeWith(Object ignored) {
                    Object result = block.invoke(BuilderIterator.this, BuilderIterator.this);
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        BuilderIterator.this.resumeWith(result);
                    }
                }
            };
        }

        @Override public Object emit(Object value, Continuation continuation) {
            // A single value is wrapped as a one-element iterator, so both emit paths share the
            // queue.
            return emitAll(Collections.singletonList(value).iterator(), continuation);
        }

        @Override public Object emitAll(Iterator iterator, Continuation continuation) {
            // An empty iterator returns Unit without suspending, so the block goes straight on and
            // nothing is queued.
            if (!iterator.hasNext()) {
                return Unit.INSTANCE;
            }
            pending.add(iterator);
            nextStep = continuation;
            // Suspending returns control to hasNext, which had resumed the block.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override public void resumeWith(Object result) {
            // Called when the block finishes; the result is ignored, and the sequence ends once
            // the queue drains.
            done = true;
            nextStep = null;
        }

        @Override public boolean hasNext() {
            while (true) {
                // Exhausted iterators are dropped from the front. The block is resumed only when
                // no queued value is left, so it never runs more than one emit ahead.
                while (!pending.isEmpty()) {
                    if (pending.peek().hasNext()) {
                        return true;
                    }
                    pending.poll();
                }
                // Example: the block emits 1, then emitAll of [2,3]. The first hasNext starts it,
                // it queues [1] and suspends; next returns 1; hasNext resumes it and it queues
                // [2,3]; two calls to next return 2 and 3; the last hasNext resumes it, it
                // returns, done is set and false comes back.
                if (done || nextStep == null) {
                    return false;
                }
                Continuation step = nextStep;
                // Cleared before resuming, so the block's next emit can set a new step and a
                // finished block leaves it null.
                nextStep = null;
                step.resumeWith(Unit.INSTANCE);
            }
        }

        @Override public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // hasNext has just ensured that the front iterator has a value.
            return pending.peek().next();
        }
    }
}
