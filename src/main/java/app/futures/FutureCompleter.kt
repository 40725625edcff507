package app.futures

/**
 * Settles one future from a callback: the first set, failure or cancel wins, then the references
 * are dropped.
 */
class FutureCompleter {
    var tag: Any? = null
    var future: Future? = null
    var cancellationFuture: SessionHandle? = null
    /**
     * Set once a set, failure or cancel has been tried.
     */
    var attemptedSetting = false

    class Future(val delegate: SessionHandle)
}
