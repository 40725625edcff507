package holder

/**
 * A pair of values (first, second) with the payload it was made for.
 */
class SnapshotIdSet(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val payload: Any? = null)
