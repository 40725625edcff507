package app.readonly

/**
 * Read-only view of a map's entries; changes made to the delegate show through.
 */
class ReadOnlyEntrySet<K, V>(private val delegate: Set<Map.Entry<K, V>>) : Set<Map.Entry<K, V>> by delegate {
    /**
     * Equality and hash come from the delegate, so this view equals any set holding the same
     * entries.
     */
    override fun equals(other: Any?): Boolean = delegate == other

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = delegate.toString()
}
