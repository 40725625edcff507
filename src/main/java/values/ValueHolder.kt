package values

/**
 * Gives a value.
 */
fun interface ValueHolder {
    /**
     * A fun interface, so a Kotlin lambda can stand in for it.
     */
    fun get(): Any?
}
