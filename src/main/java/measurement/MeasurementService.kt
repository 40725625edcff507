package measurement

/**
 * The measurement service as a session reads it: whether collection is on.
 */
interface MeasurementService {
    /**
     * False when collection is off.
     */
    fun isEnabled(): Boolean
}
