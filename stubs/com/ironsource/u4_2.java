// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a shared SDK instance.
package com.ironsource;

public class u4_2 {
    public final int kind;

    public u4_2(int kind) {
        this.kind = kind;
    }
}
