/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has (its package d, renamed d_2: the served SDK has a class com.applovin.impl.mediation.d): a mediated ad's listener; a reports a loaded ad, and no network loads here. */
package com.applovin.impl.mediation.d_2;

import com.applovin.impl.mediation.b_2.f_2;

public final class a_2 {
    public static void a(a_2 listener, f_2 ad) {
    }
}
