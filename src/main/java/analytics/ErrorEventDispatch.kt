package analytics

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet

/**
 * An analytics event carrying an error; kind 0: the video codec failed.
 */
class ErrorEventDispatch(
    @JvmField val eventTime: AnalyticsListener.EventTime,
    @JvmField val error: Exception,
    @JvmField val kind: Int,
) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        // Every kind dispatches as a video codec error; invoke never reads kind.
        listener.onVideoCodecError(eventTime, error)
    }
}
