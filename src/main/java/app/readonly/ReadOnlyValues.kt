package app.readonly

/**
 * Read-only view of a map's values; changes made to the delegate show through.
 */
class ReadOnlyValues<V>(private val delegate: Collection<V>) : Collection<V> by delegate {
    /**
     * Only toString is passed on; interface delegation does not forward equals or hashCode, so
     * equality stays by identity.
     */
    override fun toString(): String = delegate.toString()
}
