package app.readonly

/**
 * Forwards every read-only list-iterator call, in both directions, to delegate. As a Kotlin
 * read-only type it offers no set, add or remove.
 */
class UnmodifiableListIterator<T>(private val delegate: ListIterator<T>): ListIterator<T> {

    override fun hasNext(): Boolean = delegate.hasNext()

    override fun hasPrevious(): Boolean = delegate.hasPrevious()

    override fun next(): T = delegate.next()

    override fun nextIndex(): Int = delegate.nextIndex()

    override fun previous(): T = delegate.previous()

    override fun previousIndex(): Int = delegate.previousIndex()

}
