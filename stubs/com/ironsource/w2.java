// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the listener of the web controller's demand sources.
package com.ironsource;

public interface w2 {
    void b(String demandSourceName, Object controller);

    void c(String name, Object controller);
}
