package callbacks

/**
 * Told when an operation ended: null on success, else the failure.
 */
fun interface ResultCallback {
    /**
     * A non-null error is the only sign of failure. No result value is passed.
     */
    fun onComplete(error: Exception?)
}
