package channel

/**
 * A message with an id and a payload.
 */
interface Message {
    /**
     * Both are untyped and may be null, so callers must cast what they read.
     */
    fun id(): Any?

    fun payload(): Any?
}
