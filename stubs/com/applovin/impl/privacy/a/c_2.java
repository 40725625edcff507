/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: the consent flow's dialog; h shows it over an activity, and there is no consent flow here. */
package com.applovin.impl.privacy.a;

import android.app.Activity;

public final class c_2 {
    public static void h(c_2 dialog, Activity activity) {
    }
}
