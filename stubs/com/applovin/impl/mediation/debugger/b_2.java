/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: the mediation debugger; a answers a button of its dialog, and there is no debugger here. */
package com.applovin.impl.mediation.debugger;

import android.content.DialogInterface;

public final class b_2 {
    public static void a(b_2 debugger, DialogInterface dialog, int which) {
    }
}
