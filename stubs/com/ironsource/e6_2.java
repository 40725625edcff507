// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the web controller's events (e_2: the phase an event is in).
package com.ironsource;

public class e6_2 {
    public enum e_2 {
        START, DONE, FAILED
    }
}
