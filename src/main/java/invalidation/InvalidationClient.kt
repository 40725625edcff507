package invalidation

/**
 * The side of a multi-instance invalidation link that passes other processes' changes to [tracker].
 */
class InvalidationClient(@JvmField val tracker: Any?)
