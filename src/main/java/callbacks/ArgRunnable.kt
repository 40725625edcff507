package callbacks

/**
 * An event carrying one argument; kind names the event.
 */
class ArgRunnable(@JvmField val arg: Any?, @JvmField val kind: Int)
