// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a timer holder: b is the work a timer runs.
package com.ironsource;

public class xa_2 {
    public cb_2 b;
}
