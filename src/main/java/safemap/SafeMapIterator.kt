package safemap

/**
 * Walks a snapshot of a [SafeMap]'s entries.
 */
class SafeMapIterator(entries: List<Map.Entry<Any?, Any?>>) : Iterator<Map.Entry<Any?, Any?>> by entries.iterator()
