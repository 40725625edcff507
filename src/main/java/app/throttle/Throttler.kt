package app.throttle

/**
 * Refreshes its value at most as often as it allows; force ignores the limit.
 */
fun interface Throttler {
    /**
     * true refreshes now, whatever the limit.
     */
    fun refresh(force: Boolean)
}
