package store

/**
 * Runs a task inside the store's critical section.
 */
interface GuardedRunner {
    /**
     * Implementations run task while the store's critical section is held.
     */
    fun runGuarded(task: Runnable)
}
