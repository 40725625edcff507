package factories

/** Makes the value a lazy holder hands out on first use (InitFunction kind 5). */
fun interface ValueFactory {
    /**
     * May return null; the holder hands out whatever this returns.
     */
    fun create(): Any?
}
