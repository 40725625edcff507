package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * A sequence of the items of another sequence whose predicate result equals matchValue.
 */
public final class FilteredSequence implements Sequence {
    public final Sequence sequence;
    /**
     * With true, items whose predicate is true are kept; with false, the others are kept.
     */
    public final boolean matchValue;
    public final Function1 predicate;

    public FilteredSequence(Sequence sequence, boolean matchValue, Function1 predicate) {
        this.sequence = sequence;
        this.matchValue = matchValue;
        this.predicate = predicate;
    }

    /**
     * Each call makes a fresh iterator, so the sequence can be walked again if the source allows
     * it.
     */
    public final Iterator iterator() {
        return new FilteringIterator(this);
    }
}
