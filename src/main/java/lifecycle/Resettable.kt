package lifecycle

/**
 * Can be reset to its first state.
 */
interface Resettable {
    /**
     * After reset the object behaves as if newly made.
     */
    fun reset()
}
