package app.dispatch3

/**
 * A part of a media period that loads ahead of playback (SdkBridge joins several).
 */
interface LoadableComponent {
    /**
     * All positions here are in microseconds, as the Us suffix marks.
     */
    fun nextLoadPositionUs(): Long

    fun bufferedPositionUs(): Long

    fun continueLoading(positionUs: Long): Boolean

    fun isLoading(): Boolean

    fun reevaluateBuffer(positionUs: Long)
}
