/*
 * Walks a long arithmetic progression from first to last by step, where the field first holds the
 * value nextLong will return. Stopping depends on hitting finalElement exactly, so last must be
 * reachable from first in whole steps.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {
    public final long step;
    public final long finalElement;
    public boolean hasMore;
    public long first;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        boolean hasMore = true;
        // An empty range when the start lies beyond the end in the step's direction
        if (step > 0L ? first > last : first < last) {
            hasMore = false;
        }
        this.hasMore = hasMore;
        // An empty range parks the cursor on last with hasMore false, so the first nextLong call
        // throws.
        this.first = !hasMore ? last : first;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public long nextLong() {
        long value = this.first;
        if (value == finalElement) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            this.first = step + value;
        }
        return value;
    }
}
