/*
 * Base for read-only collections, where every mutating Collection method throws
 * UnsupportedOperationException. An array-backed subclass can expose its array through
 * internalArray with getStartIndex and getEndIndex so toArray copies that slice directly; the
 * default null sends toArray to copyInto.
 */
package app.consent;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * toArray only calls this with an array at least size() long, and ignores the returned int.
     */
    public abstract int copyInto(Object[] dst);

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public Object[] internalArray() {
        return null;
    }

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection new_elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection old_elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection new_elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] newArray) {
        // getClass() throws NullPointerException for a null array before any work.
        newArray.getClass();
        int expectedSize = size();
        int actualSize = newArray.length;
        if (actualSize < expectedSize) {
            Object[] internal = internalArray();
            if (internal != null) {
                return Arrays.copyOfRange(internal, getStartIndex(), getEndIndex(), newArray.getClass());
            }
            // Shrinking to length 0 and then growing to size() gives a fresh array of the caller's
            // component type; for size 3 and a String[1], the result is a new String[3].
            if (actualSize != 0) {
                newArray = Arrays.copyOf(newArray, 0);
            }
            newArray = Arrays.copyOf(newArray, expectedSize);
        } else if (actualSize > expectedSize) {
            // A longer array gets null right after the last element; for size 2 and length 5, slot
            // 2 becomes null.
            newArray[expectedSize] = null;
        }
        copyInto(newArray);
        return newArray;
    }
}
