/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has (its package b, renamed b_2: the served SDK has a class com.applovin.impl.mediation.b): a mediated ad. */
package com.applovin.impl.mediation.b_2;

public final class f_2 {
}
