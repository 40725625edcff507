package app.runnables

/**
 * A special effect (such as a transition) run for a fragment operation; [complete] marks it done.
 */
open class EffectInfo {
    /**
     * Volatile, so a completion marked on one thread is seen on others; nothing here resets it.
     */
    @Volatile
    var isCompleted = false
        private set

    fun complete() {
        isCompleted = true
    }
}
