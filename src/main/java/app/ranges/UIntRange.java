package app.ranges;

/**
 * A range of unsigned ints from first to last, both included; empty when first is above last
 * as unsigned values.
 */
public final class UIntRange {
    /**
     * -1 is 0xFFFFFFFF, the largest unsigned value and above last 0, so EMPTY is empty.
     */
    public static final UIntRange EMPTY = new UIntRange(-1, 0, null);

    public final int first;
    public final int last;

    /**
     * The third argument is unused.
     */
    public UIntRange(int first, int last, Object unused) {
        this.first = first;
        this.last = last;
    }

    public final boolean isEmpty() {
        return Integer.compareUnsigned(first, last) > 0;
    }
}
