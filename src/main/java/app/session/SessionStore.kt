package app.session

/**
 * The stored sessions by user id; restoreSessions loads them from storage first.
 */
interface SessionStore {
    /**
     * Read after restoreSessions, which fills it from storage.
     */
    val sessions: Map<Long, Any?>

    fun restoreSessions()
}
