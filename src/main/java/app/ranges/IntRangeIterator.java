/*
 * Walks an arithmetic progression from first to last by step, returning each int from nextInt.
 * Iteration stops only when the current value equals end exactly, so last must be a whole number
 * of steps from first.
 */
package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean hasMore;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasMore = true;
        // An empty range when the start lies beyond the end in the step's direction
        if (step > 0 ? first > last : first < last) {
            hasMore = false;
        }
        this.hasMore = hasMore;
        this.next = !hasMore ? last : first;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // For first 1, last 7 and step 3, this yields 1, 4 and 7, then stops.
        if (value == end) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            this.next = step + value;
        }
        return value;
    }
}
