// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a stored event.
package com.ironsource;

public interface y3_2 {
    /** The event's extra data as JSON text. */
    String a();

    int c();

    long d();
}
