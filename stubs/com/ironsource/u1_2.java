// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the event manager: its worker thread, storage and pending events.
package com.ironsource;

import android.os.Handler;
import com.ironsource.mediationsdk.events.ISErrorListener;
import java.util.ArrayList;

public abstract class u1_2 {
    public Worker z;
    public Storage e;
    public String x;
    public int i;
    public ArrayList<y3_2> g = new ArrayList<>();
    public ISErrorListener C;

    /** Saves events back to storage. */
    public abstract void e(ArrayList<y3_2> events);

    public static class Worker {
        public Handler handler;
    }

    public interface Storage {
        ArrayList<y3_2> a(String table);
    }
}
