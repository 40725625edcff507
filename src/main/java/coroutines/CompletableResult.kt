package coroutines

/**
 * A result that is completed later.
 */
interface CompletableResult
