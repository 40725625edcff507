package trackers

/**
 * Follows one constraint (network, battery, storage); [currentState] is its last known state.
 */
class ConstraintTracker {
    @Volatile
    @JvmField
    var currentState: Any? = null
}
