package app.upload

/**
 * Sends what it has queued; flushSync does so on the calling thread.
 */
fun interface Uploader {
    /**
     * Runs on the calling thread, so the caller waits while the send happens.
     */
    fun flushSync()
}
