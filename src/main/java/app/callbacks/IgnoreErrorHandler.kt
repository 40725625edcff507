/*
 * An error callback that discards every Throwable passed to it.
 */
package app.callbacks

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
