/*
 * Lazily filters the wrapped sequence's iterator, yielding only the items whose predicate result
 * equals the source's matchValue. state is -1 when the next match has not been looked for, 1 when
 * nextItem holds it, and 0 when the input is exhausted. hasNext and next call advance only from
 * -1.
 */
package app.sequences;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public final FilteredSequence source;
    public final Iterator iterator;
    public Object nextItem;
    public int state;

    public FilteringIterator(FilteredSequence sequence) {
        this.source = sequence;
        this.iterator = sequence.sequence.iterator();
        this.state = -1;
    }

    /**
     * Pulls items until one matches. For example, with matchValue false and an "is even"
     * predicate, the input 2, 3 stops at 3 with state 1. When no match is left, state becomes 0
     * and stays there, because only next resets it and next throws first.
     */
    public final void advance() {
        Function1 predicate = source.predicate;
        Iterator iterator = this.iterator;

        while (iterator.hasNext()) {
            Object next = iterator.next();
            boolean isMatch = ((Boolean) predicate.invoke(next)).booleanValue();
            if (isMatch == source.matchValue) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    public final boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object next = this.nextItem;
        // Clearing nextItem drops the reference to the returned item. Resetting state to -1 makes
        // the next call search for the following match.
        this.nextItem = null;
        this.state = -1;
        return next;
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
