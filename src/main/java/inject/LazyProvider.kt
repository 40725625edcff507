package inject

/**
 * Gives a value once it is available, else null.
 */
fun interface LazyProvider {
    /**
     * Null means not yet available, so callers may ask again later.
     */
    fun get(): Any?
}
