package constraints

/**
 * Told the new state each time a tracked constraint changes.
 */
fun interface ConstraintListener {
    /**
     * Called on every change, not once. state may be null.
     */
    fun onConstraintChanged(state: Any?)
}
