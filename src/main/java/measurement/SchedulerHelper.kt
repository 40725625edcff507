package measurement

/**
 * Names of the measurement flags that session handling reads.
 */
object SchedulerHelper {
    /**
     * Plain strings; each must match the flag's name in the config exactly.
     */
    @JvmField
    val timeoutReset = "measurement.session.timeout_reset"

    @JvmField
    val autoInitBundle = "measurement.session.auto_init_bundle"

    @JvmField
    val sessionReferrer = "measurement.session.referrer"
}
