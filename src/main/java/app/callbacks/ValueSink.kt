package app.callbacks

/**
 * Takes one value handed on by a callback.
 */
interface ValueSink {
    /**
     * The value may be null, as a callback's own result can be.
     */
    fun receive(value: Any?)
}
