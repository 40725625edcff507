/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has (its package d, renamed d_2: the served SDK has a class com.applovin.impl.mediation.d): m reports a failed load, and no network loads here. */
package com.applovin.impl.mediation.d_2;

import com.applovin.impl.mediation.MaxErrorImpl;

public final class e_2 {
    public static void m(e_2 listener, MaxErrorImpl error) {
    }
}
