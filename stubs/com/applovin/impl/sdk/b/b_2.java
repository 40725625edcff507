/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: its alert helper; f answers the confirm button by running the action it was given. */
package com.applovin.impl.sdk.b;

import android.content.DialogInterface;

public final class b_2 {
    public static void f(Runnable action, DialogInterface dialog, int which) {
        action.run();
    }
}
