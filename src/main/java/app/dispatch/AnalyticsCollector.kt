package app.dispatch

import android.os.SystemClock
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet

/**
 * Hands playback analytics events to its listeners; DispatchTask kind 0 sends the released event
 * and releases the listeners.
 */
class AnalyticsCollector(@JvmField val listeners: ListenerSet<AnalyticsListener>) {

    /**
     * The time of an event outside any timeline: now, with an empty timeline at window 0.
     */
    fun createEventTime(): AnalyticsListener.EventTime = AnalyticsListener.EventTime(
        SystemClock.elapsedRealtime(), Timeline.EMPTY, 0, null, 0L, Timeline.EMPTY, 0, null, 0L, 0L
    )

    /** The time of an event at the player's current position: now, outside any timeline. */
    fun currentEventTime(): AnalyticsListener.EventTime = createEventTime()

    /** The time of an event at the period being read: now, outside any timeline. */
    fun readingEventTime(): AnalyticsListener.EventTime = createEventTime()

    /**
     * eventTime is not passed on: listeners get only the flag and the event, which carries its own
     * time, as EventCallback does. eventFlag reaches ListenerSet unchanged.
     */
    fun sendEvent(eventTime: AnalyticsListener.EventTime, eventFlag: Int, event: ListenerSet.Event<AnalyticsListener>) {
        listeners.sendEvent(eventFlag, event)
    }
}
