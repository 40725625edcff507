package app.dispatch3

import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.C

/**
 * The state of a progressive media period that DispatchRunnable kind 0 refreshes when the source's seek map is
 * known: the seek map, stream metadata, duration, length, live flag and data type, and its listener.
 */
class PlayerController(@JvmField val listener: Listener) {
    @JvmField var timeline: SeekMap? = null
    @JvmField var streamMetadata: Any? = null
    /**
     * Starts unset; a length of -1 likewise means the length is not known.
     */
    @JvmField var durationUs: Long = C.TIME_UNSET
    @JvmField var length: Long = -1L
    @JvmField var isLive: Boolean = false
    @JvmField var dataType: Int = 1
    @JvmField var prepared: Boolean = false

    fun maybeFinishPrepare() {
        // Runs once, and only after a seek map is known; later calls return at once.
        if (prepared || timeline == null) return
        prepared = true
    }

    interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }
}
