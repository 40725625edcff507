// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): an ad unit manager: F starts, G resumes, I pauses.
package com.ironsource;

public abstract class p1_2 extends t1_2 {
    public abstract void F();

    public abstract void G();

    public abstract void I();
}
