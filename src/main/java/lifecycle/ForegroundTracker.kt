package lifecycle

/** Holds whether its owner is between start and stop. */
interface ForegroundTracker {
    /**
     * True from start until stop; owners set it from their lifecycle callbacks.
     */
    var isForeground: Boolean
}
