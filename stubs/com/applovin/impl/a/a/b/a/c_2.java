/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: a row of its ad debugger; a handles a click on it, and there is no debugger here. */
package com.applovin.impl.a.a.b.a;

import android.view.View;

public final class c_2 {
    public static void a(c_2 owner, View view) {
    }
}
