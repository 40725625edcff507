/*
 * A view of a range of another ImmutableList that keeps the backing list, an offset and a length,
 * and maps index i to backing index i + offset.
 */
package app.consent;

import com.google.android.gms.internal.ads.ot0;

public final class ImmutableSubList extends ImmutableList {

    public final ImmutableList list;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        ot0.O(index, length);
        return list.get(index + offset);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final int getEndIndex() {
        // Adding the backing list's own start keeps nested views aligned to the shared array; for
        // start 2, offset 3 and length 4, the range is 5 to 9.
        return list.getStartIndex() + offset + length;
    }

    @Override
    public final int getStartIndex() {
        return list.getStartIndex() + offset;
    }

    @Override
    public final Object[] internalArray() {
        return list.internalArray();
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        ot0.g0(fromIndex, toIndex, length);
        int i = offset;
        // Shifting by offset takes the new range from the backing list directly rather than
        // wrapping this view.
        return list.subList(fromIndex + i, toIndex + i);
    }

}
