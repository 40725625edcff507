// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): an ad unit manager host: K stops it.
package com.ironsource;

public abstract class s1_2 {
    public abstract void K();
}
