package app.dispatch3

/**
 * Receives the answer to a [WriteRequest].
 */
interface QueryCallback {
    /**
     * The answer comes untyped and may be null.
     */
    fun onResult(result: Any?)
}
