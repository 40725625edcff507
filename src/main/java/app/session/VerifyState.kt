package app.session

/**
 * Whether a verification is running and when the last one ended; guarded by this object.
 */
class VerifyState {
    @JvmField
    var verifying: Boolean = false

    /**
     * 0 until the first verification ends.
     */
    @JvmField
    var lastVerifiedTime: Long = 0L
}
