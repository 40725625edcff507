/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: a full-screen ad presenter; v handles a click on its close or skip button, and no ad is shown here. */
package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.sdk.n_2;

public final class d_2 {
    public static void v(d_2 presenter, Activity activity, n_2 sdk, View view) {
    }
}
