package video

/**
 * Hands video renderer events to its listener.
 */
class VideoEventDispatcher(@JvmField val listener: Any?)
