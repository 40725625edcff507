// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a session.
package com.ironsource;

public class w8_2 {
    public final Object source;

    public w8_2(Object source) {
        this.source = source;
    }
}
