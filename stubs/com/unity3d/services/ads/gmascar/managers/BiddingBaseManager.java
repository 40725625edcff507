// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): the bidding signals manager.
// Its posted callbacks do nothing but record what they were given: the stand-in SDK shows no ads.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public String lastError;
    public BiddingSignals signals;

    public static void a(BiddingBaseManager target) {
    }

    public static void b(BiddingBaseManager manager, String error) {
        manager.lastError = error;
    }

    public static void c(BiddingBaseManager manager, BiddingSignals signals) {
        manager.signals = signals;
    }
}
