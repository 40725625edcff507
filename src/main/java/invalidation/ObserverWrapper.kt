package invalidation

/**
 * An observer with the tables it watches.
 */
class ObserverWrapper(@JvmField val observer: Observer, @JvmField val tableNames: Array<String>)
