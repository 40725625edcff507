package futures

/**
 * The value a future holds once cancelled.
 */
class Cancellation(@JvmField val wasInterrupted: Boolean)
