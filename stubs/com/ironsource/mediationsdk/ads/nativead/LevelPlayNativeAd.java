// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): a LevelPlay native ad; its static members relay events to its listener.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

public class LevelPlayNativeAd {
    private final LevelPlayNativeAdListener listener;
    public AdapterNativeAdData nativeAdData;
    public AdapterNativeAdViewBinder nativeAdViewBinder;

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

    /** Keeps the loaded ad's data and view binder, then relays the load. */
    public static void f(LevelPlayNativeAd ad, AdapterNativeAdData data, AdapterNativeAdViewBinder binder, AdInfo adInfo) {
        ad.nativeAdData = data;
        ad.nativeAdViewBinder = binder;
        if (ad.listener != null) ad.listener.onAdLoaded(ad, adInfo);
    }
}
