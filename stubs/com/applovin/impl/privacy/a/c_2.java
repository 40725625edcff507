/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: the consent flow's dialog; h shows it over an activity, g and c answer its buttons, and there is no consent flow here. */
package com.applovin.impl.privacy.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

public final class c_2 {
    public static void h(c_2 dialog, Activity activity) {
    }

    /** A button of its link dialog; with no consent flow, the click only closes the dialog. */
    public static void g(c_2 dialog, Uri uri, DialogInterface di, int which) {
        if (di != null) di.dismiss();
    }

    public static void c(Uri uri, DialogInterface di, int which) {
        if (di != null) di.dismiss();
    }
}
