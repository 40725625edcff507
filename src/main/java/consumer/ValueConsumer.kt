package consumer

/**
 * Accepts a value.
 */
fun interface ValueConsumer {
    /**
     * value may be null. Being a fun interface, a lambda can implement it.
     */
    fun accept(value: Any?)
}
