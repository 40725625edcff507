/*
 * Passes iteration through to delegate and exposes no remove of its own.
 */
package app.readonly

class UnmodifiableIterator<T>(private val delegate: Iterator<T>): Iterator<T> {
    override fun hasNext(): Boolean = delegate.hasNext()

    override fun next(): T = delegate.next()

}
