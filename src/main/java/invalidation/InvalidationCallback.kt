package invalidation

/**
 * The callback through which the invalidation service reports changed tables.
 */
object InvalidationCallback {
    /**
     * The binder descriptor; both processes must use this same string.
     */
    @JvmField
    val stubId: String = "invalidation.InvalidationCallback"
}
