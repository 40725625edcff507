/* Stand-in for an index-check helper inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): called members only. */
package com.google.android.gms.internal.ads;

public final class ot0 {
    private ot0() {}

    /** Checks that index is an element index of a list of the given size. */
    public static int O(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index < 0
                    ? "index (" + index + ") must not be negative"
                    : "index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }

    /** Checks that start..end is a range of positions of a list of the given size. */
    public static void g0(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = l0(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = l0(end, size, "end index");
            } else {
                message = "end index (" + end + ") must not be less than start index (" + start + ")";
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /** The message for a position outside 0..size. */
    public static String l0(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
