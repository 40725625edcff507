/*
 * Iterates an ImmutableList by index, taking its size once at construction and reading each
 * element through list.get.
 */
package app.consent;

public final class ListViewIterator extends IndexedListIterator {

    public final ImmutableList list;

    public ListViewIterator(ImmutableList list, int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    public final Object elementAt(int index) {
        return list.get(index);
    }

}
