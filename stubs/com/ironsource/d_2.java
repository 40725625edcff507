// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): an event flusher.
package com.ironsource;

public interface d_2 {
    void b();
}
