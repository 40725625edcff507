// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): the banner view.
// Its posted callbacks do nothing: the stand-in SDK shows no ads.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView target) {
    }
}
