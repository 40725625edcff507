package invalidation

import safemap.SafeMap

/**
 * Keeps the observers of a database's tables.
 */
class InvalidationTracker {
    /**
     * SafeMap, so observers may be added or removed while notifications iterate.
     */
    @JvmField
    val observerMap = SafeMap<Observer, ObserverWrapper>()
}
