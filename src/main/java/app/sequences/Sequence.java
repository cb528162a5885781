package app.sequences;

import java.util.Iterator;

/**
 * Values computed lazily, one at a time, as they are iterated.
 */
public interface Sequence {
    Iterator iterator();
}
