package app.readonly

/**
 * Read-only view of another map. Lookups, size and text go straight to delegate, so later changes
 * to that map show through. The entries, keys and values views are wrapped anew on each access.
 */
class UnmodifiableMap<K, V>: Map<K, V> {
    private val delegate: Map<K, V>

    constructor(delegate: Map<K, V>) {
        this.delegate = delegate
    }

    override fun containsKey(key: K): Boolean = delegate.containsKey(key)

    override fun containsValue(value: V): Boolean = delegate.containsValue(value)

    override val entries: Set<Map.Entry<K, V>>
        get() = ReadOnlyEntrySet(delegate.entries)

    /**
     * Follows delegate, so this view equals any map holding the same entries.
     */
    override fun equals(other: Any?): Boolean = delegate == other

    override fun get(key: K): V? = delegate[key]

    override fun hashCode(): Int = delegate.hashCode()

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override val keys: Set<K>
        get() = ReadOnlySet(delegate.keys)

    override val size: Int get() = delegate.size

    override fun toString(): String = delegate.toString()

    override val values: Collection<V>
        get() = ReadOnlyValues(delegate.values)
}
