/*
 * Stores a width, a height, a target and a kind code. Kind 0 hands them to a_2.z with the target
 * as a listener, while any other kind treats the target as an EventTime and logs the size under
 * "surfaceSize".
 */
package com.applovin.exoplayer2.a;

import app.dispatch.DataEvent;
import dispatch.EventTime;
import logging.EventLogger;
import logging.EventSink;

public final class s_2 implements com.applovin.exoplayer2.l.p_2.a_2, EventSink {

    public final int a;
    public final Object d;
    public final int b;
    public final int c;

    /**
     * Arguments come as width, height, kind, target, which differs from the field order, so
     * callers must put the two sizes first.
     */
    public s_2(int width, int height, int kind, Object target) {
        this.a = kind;
        this.d = target;
        this.b = width;
        this.c = height;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        int height = this.c;
        int width = this.b;
        Object target = this.d;
        switch (kind) {
            case 0:
                a_2.z((b_2.a_2) target, width, height, (b_2) obj);
                return;
            default:
                EventTime eventTime = (EventTime) target;
                EventLogger logger = (EventLogger) ((DataEvent) obj);
                logger.getClass();
                // Builds "width, height"; for example, 1280 and 720 give "1280, 720". The 24 is
                // only the starting capacity, and the builder grows if the text is longer.
                StringBuilder builder = new StringBuilder(24);
                builder.append(width);
                builder.append(", ");
                builder.append(height);
                String message = logger.format(eventTime, "surfaceSize", builder.toString(), null);
                logger.log(message);
                return;
        }
    }
}
