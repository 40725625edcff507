package app.control

/**
 * Something running that can be stopped; force skips a graceful stop.
 */
fun interface Controller {
    /**
     * Called with force false for a graceful stop, true to skip it.
     */
    fun stop(force: Boolean)
}
