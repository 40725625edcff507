package app.readonly

/**
 * Read-only view of a set; changes made to the delegate show through.
 */
class ReadOnlySet<E>(private val delegate: Set<E>) : Set<E> by delegate {
    /**
     * Equality and hash come from the delegate, so this view equals any set with the same
     * elements.
     */
    override fun equals(other: Any?): Boolean = delegate == other

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = delegate.toString()
}
