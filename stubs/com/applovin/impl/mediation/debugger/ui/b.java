/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: the mediation debugger's screen; a_2.b opens it, and the debugger is not part of this build. */
package com.applovin.impl.mediation.debugger.ui;

import android.content.Context;

public final class b {
    private b() {}

    public static final class a_2 {
        public static void b(a_2 screen, Context context) {
        }
    }
}
