/*
 * Holds two object references, an index and a kind code, and serves as a callback for three
 * interfaces. produce() reads the references as an EventRouter and a TransportContext and enqueues
 * that context on the router's Scheduler with index + 1 and false. invoke() uses the kind code to
 * choose one of three fixed actions on the object it receives. All fields are final and set only
 * in the constructors, so each instance always performs the same action when called.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab_2;

import app.dispatch.DataEvent;
import dispatch.EventTime;
import logging.EventLogger;
import logging.EventSink;
import parse.Constants;
import parse.Slot;
import parse.Writer;
import scheduling.EventRouter;
import scheduling.Scheduler;
import sync.Producer;
import text.StringUtil;
import transport.TransportContext;

public final class j_2 implements com.applovin.exoplayer2.l.p_2.a_2, Producer, EventSink {

    /**
     * Selects the branch in invoke: 0 forwards to a_2.e0, 2 writes the slots to a Writer, and
     * every other value logs a media item line.
     */
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;

    public j_2(Object first, Object second, int index, int kind) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.b = index;
    }

    /**
     * Fixes the kind to 2, so invoke takes the Writer branch and c and d hold Slot values.
     */
    public j_2(int index, Slot firstSlot, Slot secondSlot) {
        this.a = 2;
        this.b = index;
        this.c = firstSlot;
        this.d = secondSlot;
    }

    @Override
    public final Object produce() {
        EventRouter router = (EventRouter) this.c;
        TransportContext transportContext = (TransportContext) this.d;
        int index = this.b;
        ((Scheduler) router.scheduler).enqueue(transportContext, index + 1, false);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        Object second = this.d;
        int index = this.b;
        Object first = this.c;
        switch (kind) {
            case 0:
                // The received object is cast to b_2; the two references are passed with the casts
                // b_2.a_2 and ab_2.
                a_2.e0((b_2.a_2) first, (ab_2) second, index, (b_2) obj);
                return;
            default:
                // Kinds 1, 3 and any other value besides 0 and 2 reach this logging branch.
                if (kind != 2) {
                    EventTime eventTime = (EventTime) first;
                    EventLogger logger = (EventLogger) ((DataEvent) obj);
                    String description = logger.describe(eventTime);
                    String reason = "?";
                    // Maps index 0 to REPEAT, 1 to AUTO, 2 to SEEK and 3 to PLAYLIST_CHANGED; any
                    // other index, such as 7 or -1, keeps "?".
                    if (index != 0) {
                        if (index == 1) {
                            reason = "AUTO";
                        } else if (index == 2) {
                            reason = "SEEK";
                        } else if (index == 3) {
                            reason = "PLAYLIST_CHANGED";
                        }
                    } else {
                        reason = "REPEAT";
                    }
                    int extra = StringUtil.lengthPlus(description, 21);
                    StringBuilder builder = com.ironsource.adapters.ironsource.a_2.y(reason.length() + extra, "mediaItem [", description, ", reason=", reason);
                    builder.append("]");
                    logger.log(builder.toString());
                    return;
                }
                Slot firstSlot = (Slot) first;
                Slot secondSlot = (Slot) second;
                Writer writer = (Writer) obj;
                int flags = Constants.FLAGS;
                writer.reset();
                // The writer receives the stored index and both slots only after reset has run on
                // it.
                writer.write(index, firstSlot, secondSlot);
                return;
        }
    }
}
