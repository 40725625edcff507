// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a request to the web controller.
package com.ironsource;

public interface h3_2 {
    /** The name the request reports under. */
    String h();
}
