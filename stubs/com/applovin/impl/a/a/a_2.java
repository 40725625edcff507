/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: a view of its ad debugger; e handles a click on it, and there is no debugger here. */
package com.applovin.impl.a.a;

import android.view.View;

public final class a_2 {
    public static void e(a_2 owner, View view) {
    }
}
