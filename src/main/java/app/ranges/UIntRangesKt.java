package app.ranges;

public class UIntRangesKt {

    /**
     * Returns a range from the start value up to but excluding the specified [to] value.
     */
    public static UIntRange until(int start, int to) {
        // Flipping the sign bit makes this an unsigned test that is true only for to == 0, where
        // to - 1 would wrap.
        if (Integer.compare(to ^ 0x80000000, Integer.MIN_VALUE) <= 0) {
            return UIntRange.EMPTY;
        }
        return new UIntRange(start, to - 1, null);
    }

}
