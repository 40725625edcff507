/*
 * Implements five callback interfaces in one class, and each method reads the shared fields c, d
 * and b as different types. apply() reads c as a log source and d as a DropReason, and adds b to
 * that pair's count in the log_event_dropped table. produce() posts a k_2 at the router clock's
 * current time plus b. invoke() either forwards to a_2.A or logs "renderedFirstFrame", and then()
 * passes b, the task and the map to TaskRunner.run. The constructor used decides which of these
 * casts hold.
 */
package com.applovin.exoplayer2.a;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.dispatch.DataEvent;
import dispatch.EventTime;
import drops.DropReason;
import encoding.QueryColumn;
import fetch.TaskRunner;
import logging.EventLogger;
import logging.EventSink;
import mapping.CursorMapper;
import scheduling.EventRouter;
import store.Supplier;
import store.SynchronizationGuard;
import sync.Producer;
import time.Clock;
import transport.TransportContext;

import java.util.HashMap;
import java.util.Map;

public final class u_2 implements com.applovin.exoplayer2.l.p_2.a_2, Producer, Supplier, EventSink, Continuation {
    public final int a;
    public final Object c;
    public final Object d;
    public final long b;

    public u_2(Object first, Object second, long count, int kind) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.b = count;
    }

    public u_2(TaskRunner runner, long count, HashMap values) {
        // Sets kind 4 and stores the runner in c and the map in d, the layout then() reads.
        this.a = 4;
        this.c = runner;
        this.b = count;
        this.d = values;
    }

    @Override
    public final Object apply(Object obj) {
        String[] args = new String[2];
        String logSource = (String) this.c;
        args[0] = logSource;
        DropReason reason = (DropReason) this.d;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        QueryColumn column = SynchronizationGuard.queryColumn;
        args[1] = Integer.toString(reason.code);
        // The existence check decides between insert and update, so repeated calls for the same
        // source and reason add to one row; an existing count of 3 with b = 2 becomes 5.
        Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean exists = ((Boolean) SynchronizationGuard.read(cursor, new CursorMapper(14))).booleanValue();
        long count = this.b;
        int code = reason.code;
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", Integer.valueOf(code));
            values.put("events_dropped_count", Long.valueOf(count));
            // A new row starts at b, not at zero plus b from an earlier row.
            database.insert("log_event_dropped", (String) null, values);
        } else {
            database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(code)});
        }
        return null;
    }

    @Override
    public final Object produce() {
        EventRouter router = (EventRouter) this.c;
        TransportContext transportContext = (TransportContext) this.d;
        // The due time is the clock's current value plus b; for example, a current value of 1000
        // and b = 500 give 1500.
        long time = ((Clock) router.clock).now() + this.b;
        SynchronizationGuard guard = (SynchronizationGuard) router.guard;
        // getClass throws NullPointerException if the router holds no guard, before anything is
        // posted.
        guard.getClass();
        guard.post(new k_2(time, transportContext));
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.a;
        Object second = this.d;
        Object first = this.c;
        switch (kind) {
            case 0:
                // Only the first reference is cast; the second is passed to a_2.A as a plain
                // Object together with b.
                a_2.A((b_2.a_2) first, second, this.b, (b_2) obj);
                return;
            default:
                EventTime eventTime = (EventTime) first;
                EventLogger logger = (EventLogger) ((DataEvent) obj);
                logger.getClass();
                // String.valueOf turns a null second reference into the text "null" instead of
                // throwing.
                String message = logger.format(eventTime, "renderedFirstFrame", String.valueOf(second), null);
                logger.log(message);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        TaskRunner runner = (TaskRunner) this.c;
        Map values = (Map) this.d;
        int[] codes = TaskRunner.CODES;
        // Passes b first, then the finished task and the map held in d, and returns whatever run
        // returns.
        return runner.run(this.b, task, values);
    }
}
