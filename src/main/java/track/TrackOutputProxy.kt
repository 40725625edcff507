package track

/**
 * Forwards a renderer's track events to its listener.
 */
class TrackOutputProxy(@JvmField val listener: Any?)
