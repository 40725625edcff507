package app.session

/**
 * Verifies the stored sessions (DispatchTask kind 22) and records when it last did.
 */
class SessionRefresher(@JvmField val sessionManager: SessionStore) {
    /**
     * One state per refresher; lock on it before reading or changing its fields.
     */
    @JvmField
    val state: VerifyState = VerifyState()
}
