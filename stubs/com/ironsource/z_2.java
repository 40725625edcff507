// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a listener holder: b is the work a timer runs.
package com.ironsource;

public class z_2 {
    public cb_2 b;
}
