package analytics

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet

/**
 * An analytics event carrying a name; kind 0: the video decoder of that name was released.
 */
class StringEventDispatch(
    @JvmField val eventTime: AnalyticsListener.EventTime,
    @JvmField val value: String,
    @JvmField val kind: Int,
) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        // Every kind dispatches as a video decoder release, and value is passed on as the decoder
        // name.
        listener.onVideoDecoderReleased(eventTime, value)
    }
}
