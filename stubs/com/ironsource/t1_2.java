// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the base of the ad unit managers, which report through v_2.
package com.ironsource;

public abstract class t1_2 {
    public v_2 d;

    /** Describes the manager's state, for the log. */
    public abstract String u(Object extra);

    /** The payload a report sends. */
    public abstract String C();
}
