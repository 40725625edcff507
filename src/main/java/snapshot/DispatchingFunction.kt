package snapshot

/** A function bound to its owner; kind picks what it does when called. */
class DispatchingFunction(@JvmField val owner: Any, @JvmField val kind: Int)
