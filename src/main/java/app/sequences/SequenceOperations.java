package app.sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.functions.UnaryFunction;

public abstract class SequenceOperations {
    public static Iterable asIterable(Sequence sequence) {
        return sequence::iterator;
    }

    /**
     * Returns a sequence of the first n values at most.
     */
    public static Sequence take(Sequence sequence, int n) {
        return () -> new Iterator() {
            private final Iterator source = sequence.iterator();
            private int left = n;

            @Override public boolean hasNext() {
                return left > 0 && source.hasNext();
            }

            @Override public Object next() {
                if (left <= 0) {
                    throw new NoSuchElementException();
                }
                left--;
                return source.next();
            }
        };
    }

    /**
     * Returns a sequence of the values for which the predicate gives true.
     */
    public static Sequence filter(Sequence sequence, UnaryFunction predicate) {
        return () -> new Iterator() {
            private final Iterator source = sequence.iterator();
            private Object next;
            private boolean found;

            @Override public boolean hasNext() {
                while (!found && source.hasNext()) {
                    next = source.next();
                    found = Boolean.TRUE.equals(predicate.invoke(next));
                }
                return found;
            }

            @Override public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                found = false;
                return next;
            }
        };
    }

    public static List toList(Sequence sequence) {
        List list = new ArrayList();
        for (Iterator it = sequence.iterator(); it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }

    /**
     * Joins the values between prefix and postfix. Each set bit of mask replaces the argument it
     * marks with its default: 1 separator ", ", 2 prefix "", 4 postfix "", 8 limit -1 (all
     * values), 16 truncated "...", 32 transform none. Past a limit of 0 or more, the values left
     * out are shown as truncated. marker is not read.
     */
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
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 8) != 0) limit = -1;
        if ((mask & 16) != 0) truncated = "...";
        if ((mask & 32) != 0) transform = null;
        StringBuilder builder = new StringBuilder(prefix);
        int count = 0;
        for (Iterator it = sequence.iterator(); it.hasNext(); ) {
            Object value = it.next();
            if (count++ > 0) {
                builder.append(separator);
            }
            if (limit >= 0 && count > limit) {
                builder.append(truncated);
                break;
            }
            builder.append(transform == null ? value : transform.invoke(value));
        }
        return builder.append(postfix).toString();
    }
}
