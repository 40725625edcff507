package app.events

/**
 * Delivers an event (null for "whatever is pending") to whoever listens.
 */
fun interface Dispatcher {
    /**
     * A null event is allowed and stands for whatever is pending.
     */
    fun dispatch(event: Any?)
}
