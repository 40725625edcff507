/*
 * A list iterator whose index is a cursor between positions 0 and size; subclasses supply
 * elementAt, and the iterator moves index around each lookup. set and add throw
 * UnsupportedOperationException.
 */
package app.consent;

import com.google.android.gms.internal.ads.g31;
import com.google.android.gms.internal.ads.ot0;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends g31 implements ListIterator {

    public final int size;
    public int index;

    public IndexedListIterator(int size, int position) {
        super(2);
        // position may equal size, which puts the cursor after the last element; anything outside
        // 0..size throws IndexOutOfBoundsException.
        if (position >= 0 && position <= size) {
            this.size = size;
            this.index = position;
        } else {
            throw new IndexOutOfBoundsException(ot0.l0(position, size, "index"));
        }
    }

    public abstract Object elementAt(int index);

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads, then advances: at index 2, next returns elementAt(2) and leaves index at 3.
        return elementAt(index++);
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back before reading, so previous right after next returns the same element.
        return elementAt(--index);
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return index - 1;
    }

    @Override
    public final void set(Object e) {
        unsupportedSet(e);
        throw null;
    }

    @Override
    public final void add(Object e) {
        unsupportedAdd(e);
        throw null;
    }

    public final void unsupportedAdd(Object e) {
        throw new UnsupportedOperationException();
    }

    public final void unsupportedSet(Object e) {
        throw new UnsupportedOperationException();
    }
}
