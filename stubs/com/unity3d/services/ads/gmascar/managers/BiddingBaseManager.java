// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): the bidding signals manager.
// Its posted callbacks do nothing: the stand-in SDK shows no ads.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager target) {
    }
}
