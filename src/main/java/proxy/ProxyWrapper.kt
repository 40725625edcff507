package proxy

/**
 * Wraps one value and hands it out.
 */
class ProxyWrapper(private val wrapped: Any?) {
    /**
     * Returns the same object it was given.
     */
    fun value(): Any? = wrapped
}
