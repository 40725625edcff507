package workerlog

/**
 * Log tag of the constraint-tracking worker.
 */
object ConstraintTrackingLog {
    @JvmField
    val tag: String = "ConstraintTrackingWorker"
}
