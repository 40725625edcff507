/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: the ad view controller; its static helpers act on one rendered ad, and no ad is rendered here. */
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public final class b_2 {
    public static void o(b_2 controller, AppLovinAd ad) {
    }

    public static void u(b_2 controller, WebView webView) {
    }

    public static void m(b_2 controller, MotionEvent event) {
    }
}
