/*
 * Hands one video input format change to an ExoPlayer analytics listener: ListenerSet calls invoke
 * once for each registered listener, and each gets the same event time, format and decoder reuse
 * evaluation, which may be null.
 */
package analytics

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.util.ListenerSet

/**
 * An analytics event carrying a format; kind 1: the video input format changed.
 */
class FormatEvent(
    @JvmField val eventTime: AnalyticsListener.EventTime,
    @JvmField val format: Format,
    @JvmField val evaluation: DecoderReuseEvaluation?,
    @JvmField val kind: Int,
) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        listener.onVideoInputFormatChanged(eventTime, format, evaluation)
    }
}
