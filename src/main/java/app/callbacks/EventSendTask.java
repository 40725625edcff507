/*
 * Follow-up posted by EventBatchSender for one batch. If the flag is set, it reads stored events
 * from the manager and sets the manager's i to their count plus the size of its g list. Otherwise
 * it logs a failure and passes the batch back through the manager's e method.
 */
package app.callbacks;

import com.ironsource.mediationsdk.events.ISErrorListener;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.ArrayList;

public final class EventSendTask implements Runnable {

    public final boolean shouldPersistEvents;
    public final ArrayList events;
    public final EventBatchSender sender;

    public EventSendTask(EventBatchSender sender, boolean shouldPersistEvents, ArrayList events) {
        this.sender = sender;
        this.shouldPersistEvents = shouldPersistEvents;
        this.events = events;
    }

    @Override
    public void run() {
        ArrayList tmpEvents = this.events;
        EventBatchSender sender = this.sender;
        try {
            if (this.shouldPersistEvents) {
                com.ironsource.u1_2 manager = sender.manager;
                ArrayList<com.ironsource.y3_2> oldDbEvents = manager.e.a(manager.x);
                sender.manager.i = oldDbEvents.size() + sender.manager.g.size();
            } else {
                IronLog.INTERNAL.error("Failed to send events. Saving them back to storage.");
                sender.manager.e(tmpEvents);
            }
        } catch (Exception e) {
            ISErrorListener iSErrorListener = sender.manager.C;
            if (iSErrorListener != null) {
                iSErrorListener.onError(new IllegalStateException("Error on sending data ", e));
            }
        }
        // Runs on both paths, after success or failure.
        sender.clearEvents(tmpEvents);
    }
}
