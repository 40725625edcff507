// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the interstitial listener holder (a: last ad info, b: legacy listener, c and d: LevelPlay listeners).
package com.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.logger.IronLog;

public class u5_2 {
    public AdInfo a;
    public InterstitialListener b;
    public LevelPlayInterstitialListener c;
    public LevelPlayInterstitialListener d;

    public static void b(u5_2 wrapper, String message) {
        IronLog.CALLBACK.info(message);
    }
}
