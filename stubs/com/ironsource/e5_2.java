// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the sink a batch of events is handed to.
package com.ironsource;

import java.util.ArrayList;

public interface e5_2 {
    void a(ArrayList<y3_2> events, boolean shouldPersistEvents);
}
