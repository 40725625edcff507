/*
 * Takes a batch of events with a flag and posts an EventSendTask for it to the handler reached
 * through the manager, so the follow-up runs on that handler's thread.
 */
package app.callbacks;

import com.ironsource.mediationsdk.logger.IronLog;

import java.util.ArrayList;

public final class EventBatchSender implements com.ironsource.e5_2 {

    public final com.ironsource.u1_2 manager;

    /**
     * Empties the list in place; null is ignored, and a failure to clear is logged, not thrown.
     */
    public void clearEvents(ArrayList<com.ironsource.y3_2> events) {
        if (events != null) {
            try {
                events.clear();
            } catch (Exception e) {
                IronLog.INTERNAL.error("clearData exception: " + e.getMessage());
            }
        }
    }

    public EventBatchSender(com.ironsource.u1_2 manager) {
        this.manager = manager;
    }

    @Override
    public void a(ArrayList<com.ironsource.y3_2> events, boolean shouldPersistEvents) {
        synchronized (this) {
            this.manager.z.handler.post(new EventSendTask(this, shouldPersistEvents, events));
        }
    }
}
