package provider

/**
 * Hands out a value.
 */
interface ValueProvider {
    /**
     * Returns Any?, so null can be a real value here.
     */
    fun get(): Any?
}
