/*
 * Carries a kind code, three object references, an IOException and a boolean, and acts on the
 * object passed to invoke. Kind 0 hands all of them, with the object cast to b_2, to a_2.C. Any
 * other kind treats the first reference as an EventTime, formats the exception under
 * "internalError" and "loadError", and writes it through logError.
 */
package com.applovin.exoplayer2.a;

import app.dispatch.DataEvent;
import dispatch.EventTime;
import logging.EventLogger;
import logging.EventSink;

import java.io.IOException;

public final class l_2 implements com.applovin.exoplayer2.l.p_2.a_2, EventSink {
    public final int a;
    public final Object d;
    public final Object e;
    public final Object f;
    public final IOException b;
    public final boolean c;

    public l_2(Object first, Object second, Object third, IOException error, boolean canRetry, int kind) {
        this.a = kind;
        this.d = first;
        this.e = second;
        this.f = third;
        this.b = error;
        this.c = canRetry;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        Object first = this.d;
        switch (kind) {
            case 0:
                // Only this branch reads e, f and c; the logging branch uses just d and b.
                a_2.C((b_2.a_2) first, (com.applovin.exoplayer2.h.j_2) this.e, (com.applovin.exoplayer2.h.m_2) this.f, this.b, this.c, (b_2) obj);
                return;
            default:
                EventTime eventTime = (EventTime) first;
                EventLogger logger = (EventLogger) ((DataEvent) obj);
                String message = logger.format(eventTime, "internalError", "loadError", this.b);
                logger.logError(message);
                return;
        }
    }
}
