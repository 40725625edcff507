/*
 * Pairs a bandwidth event listener with its handler; released is set when
 * EventAdapter.removeListener drops the pair from its list.
 */
package app.support;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener;

public final class EventListenerHolder {
    public final Handler handler;
    public final EventListener listener;
    public boolean released;

    public EventListenerHolder(Handler handler, EventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
