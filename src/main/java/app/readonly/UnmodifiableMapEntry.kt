package app.readonly

/**
 * Read-only entry whose key and value are read from delegate each time.
 */
class UnmodifiableMapEntry<K, V>(private val delegate: Map.Entry<K, V>): Map.Entry<K, V> {
    override val key: K get() = delegate.key

    override val value: V get() = delegate.value
}
