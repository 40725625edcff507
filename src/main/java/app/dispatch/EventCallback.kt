package app.dispatch

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet

/**
 * Tells one analytics listener about an event at eventTime; kind 4 is the player released.
 */
class EventCallback(
    @JvmField val eventTime: AnalyticsListener.EventTime,
    @JvmField val kind: Int,
) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        // Every other kind does nothing; only kind 4 leads to a listener call.
        if (kind == 4) listener.onPlayerReleased(eventTime)
    }
}
