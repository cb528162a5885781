/*
 * Java entry point to Kotlin's Sequence.joinToString that follows the bit-mask convention for
 * default arguments: each masked argument is replaced by its default before the call is passed on.
 */
package app.sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public abstract class SequenceOperations {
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
            Function1 transform,
            int mask,
            Object marker) {
        // Example: the sequence 1, 2, 3 with separator "-" and mask 62 (every default but the
        // separator) gives "1-2-3".
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 8) != 0) limit = -1;
        if ((mask & 16) != 0) truncated = "...";
        if ((mask & 32) != 0) transform = null;
        // With transform null, Kotlin appends each value itself if it is a CharSequence or Char,
        // and otherwise its toString.
        return kotlin.sequences.SequencesKt.joinToString(sequence, separator, prefix, postfix, limit, truncated, transform);
    }
}
