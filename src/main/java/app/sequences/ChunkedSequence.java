/*
 * A Kotlin Sequence with one extra method, chunked, that takes an int window and returns another
 * Sequence.
 */
package app.sequences;

import kotlin.sequences.Sequence;

public interface ChunkedSequence extends Sequence {
    Sequence chunked(int window);
}
