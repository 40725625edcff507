package safemap

/**
 * A map in insertion order whose iterator walks a snapshot, so entries may change meanwhile.
 */
class SafeMap<K, V> {
    private val map = LinkedHashMap<K, V>()

    fun putIfAbsent(key: K, value: V): V? = map.putIfAbsent(key, value)

    fun remove(key: K): V? = map.remove(key)

    /**
     * Entries are copied into immutable pairs, so later puts and removes leave the iterator
     * unchanged.
     */
    fun iterator(): SafeMapIterator = SafeMapIterator(ArrayList<Map.Entry<Any?, Any?>>(map.entries.map { java.util.AbstractMap.SimpleImmutableEntry<Any?, Any?>(it.key, it.value) }))
}
