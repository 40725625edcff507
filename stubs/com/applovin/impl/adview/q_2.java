/* Stand-in for an internal class of the older AppLovin SDK that the served AppLovin SDK 13.1.0 no longer has: the interstitial ad dialog; its static helpers act on one shown ad, and no ad is shown here. */
package com.applovin.impl.adview;

import android.content.Context;

import android.view.ViewGroup;

import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.sdk.AppLovinAd;

public final class q_2 {
    public static void e(q_2 dialog, AppLovinAd ad) {
    }

    public static void f(q_2 dialog, Context context) {
    }

    public static void a(q_2 dialog, Context context, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {
    }
}
