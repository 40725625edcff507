/*
 * A java.util.TimerTask that calls flusher.b() each time its Timer fires it, leaving the timing to
 * whoever schedules it.
 */
package app.callbacks;

import com.ironsource.d_2;

import java.util.TimerTask;

public final class DelayedFlushTask extends TimerTask {

    public final d_2 flusher;

    public DelayedFlushTask(d_2 eventFlusher) {
        this.flusher = eventFlusher;
    }

    @Override
    public final void run() {
        this.flusher.b();
    }
}
