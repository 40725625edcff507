/*
 * Stores a target, a float and a kind code. Kind 0 passes them to a_2.R as a listener call, while
 * any other kind treats the target as an EventTime and logs the float under "volume".
 */
package com.applovin.exoplayer2.a;

import app.dispatch.DataEvent;
import dispatch.EventTime;
import logging.EventLogger;
import logging.EventSink;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, EventSink {

    public final int a;
    public final Object c;
    public final float b;

    public p_2(Object target, float volume, int kind) {
        this.a = kind;
        this.c = target;
        this.b = volume;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        float volume = this.b;
        Object target = this.c;
        switch (kind) {
            case 0:
                a_2.R((b_2.a_2) target, volume, (b_2) obj);
                return;
            default:
                EventTime eventTime = (EventTime) target;
                EventLogger logger = (EventLogger) ((DataEvent) obj);
                // getClass throws NullPointerException if the received object was null, before any
                // formatting starts.
                logger.getClass();
                // Float.toString renders the value, so 0.5f is logged as "0.5"; no throwable is
                // attached.
                String message = logger.format(eventTime, "volume", Float.toString(volume), null);
                logger.log(message);
                return;
        }
    }
}
