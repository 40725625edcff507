/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: the consent flow's alert; d handles its showing, and there is no consent flow here. */
package com.applovin.impl.privacy.a;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class i_2 {
    public static void d(i_2 owner, AlertDialog alert, DialogInterface dialog) {
    }
}
