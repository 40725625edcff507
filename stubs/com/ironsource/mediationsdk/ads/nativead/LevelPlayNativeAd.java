// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a LevelPlay native ad; its static members relay events to its listener.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {
    private final LevelPlayNativeAdListener listener;

    public LevelPlayNativeAd(LevelPlayNativeAdListener listener) {
        this.listener = listener;
    }

    /** Relays a load failure. */
    public static void b(LevelPlayNativeAd ad, IronSourceError error) {
        if (ad.listener != null) ad.listener.onAdLoadFailed(ad, error);
    }

    /** Relays a click. */
    public static void c(LevelPlayNativeAd ad, AdInfo adInfo) {
        if (ad.listener != null) ad.listener.onAdClicked(ad, adInfo);
    }

    /** Destroys the ad on the UI thread: the stand-in's placeholder ad holds nothing to free. */
    public static void d(LevelPlayNativeAd ad) {
    }

    /** Relays an impression. */
    public static void e(LevelPlayNativeAd ad, AdInfo adInfo) {
        if (ad.listener != null) ad.listener.onAdImpression(ad, adInfo);
    }
}
