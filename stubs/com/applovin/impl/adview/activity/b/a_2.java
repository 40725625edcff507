/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: a full-screen ad presenter; e reports a web view message, and no ad is shown here. */
package com.applovin.impl.adview.activity.b;

public final class a_2 {
    public static void e(a_2 presenter, String message) {
    }
}
