package containers

/**
 * A set of objects, sized for the given number of elements.
 */
class ObjectSet(initialCapacity: Int) : HashSet<Any>(initialCapacity)
