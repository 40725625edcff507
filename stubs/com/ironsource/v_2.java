// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the reporter: a() records an event, j sends payloads.
package com.ironsource;

import java.util.HashMap;

public abstract class v_2 {
    public Sink j;

    public abstract void a(t_2 event, HashMap params, long timestamp);

    public interface Sink {
        void h(String payload);
    }
}
