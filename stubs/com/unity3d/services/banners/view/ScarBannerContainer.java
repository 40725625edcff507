// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): the SCAR banner container.
// Its posted callbacks do nothing: the stand-in SDK shows no ads.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer target) {
    }
}
