/*
 * A base class for read-only lists built on size and get by index. Iteration, search and sub-lists
 * all read through get. Set, add, remove and addAll at an index all throw
 * UnsupportedOperationException.
 */
package app.consent;

import com.google.android.gms.internal.ads.ot0;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only list: elements are read by index, and every mutator throws
 * UnsupportedOperationException.
 */
public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {

    /**
     * Writes the elements into dst from index 0 and returns the count. If dst has fewer than
     * size() slots, an ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public int copyInto(Object[] dst) {
        int n = size();
        for (int i = 0; i < n; i++) {
            dst[i] = get(i);
        }
        return n;
    }

    @Override
    public final Iterator iterator() {
        // Both iterator forms are a ListViewIterator that starts before index 0.
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ListViewIterator(this, index);
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        ot0.g0(fromIndex, toIndex, size());
        // The sub-list is built over this list with an offset of fromIndex and a length of toIndex
        // minus fromIndex. For example, subList(2, 5) gives offset 2 and length 3.
        return new ImmutableSubList(this, fromIndex, toIndex - fromIndex);
    }

    @Override
    public final int indexOf(Object o) {
        for (int i = 0, n = size(); i < n; i++) {
            // A null argument matches only null elements. For any other argument, its equals
            // decides, so nulls in the list cause no NullPointerException.
            if (o == null ? get(i) == null : o.equals(get(i))) return i;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        // Scans from the end so that the highest matching index wins. Returns -1 when nothing
        // matches, which includes an empty list.
        for (int i = size() - 1; i >= 0; i--) {
            if (o == null ? get(i) == null : o.equals(get(i))) return i;
        }
        return -1;
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }
}
