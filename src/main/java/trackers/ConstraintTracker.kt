package trackers

/**
 * Follows one constraint (network, battery, storage); [currentState] is its last known state.
 */
open class ConstraintTracker {
    @Volatile
    @JvmField
    var currentState: Any? = null

    @JvmField
    val lock = Any()

    @JvmField
    val listeners = LinkedHashSet<constraints.ConstraintListener>()

    /**
     * Called when the last listener is gone; a tracker that watches a system source stops watching
     * it here.
     */
    open fun stopTracking() {
    }
}
