package app.shop

/**
 * Callback that ignores the call, for APIs that require a completion handler.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
