package executors

/**
 * Receives the one outcome of a task.
 */
interface TaskSource {
    /**
     * A task's outcome is one call: either this or onFailure, not both.
     */
    fun onSuccess(value: Any?)

    fun onFailure(e: Exception)
}
