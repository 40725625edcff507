package invalidation

/**
 * Told when one of its tables changes.
 */
fun interface Observer {
    /**
     * The changed tables come as a set, so each name appears once.
     */
    fun onInvalidated(tables: Set<String>)
}
