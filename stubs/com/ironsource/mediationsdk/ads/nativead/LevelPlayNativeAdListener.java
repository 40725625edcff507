// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the LevelPlay native ad listener.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public interface LevelPlayNativeAdListener {
    /** A loaded ad; listeners that only follow failures and clicks need not hear it. */
    default void onAdLoaded(LevelPlayNativeAd nativeAd, AdInfo adInfo) {
    }

    void onAdLoadFailed(LevelPlayNativeAd nativeAd, IronSourceError error);

    void onAdClicked(LevelPlayNativeAd nativeAd, AdInfo adInfo);

    void onAdImpression(LevelPlayNativeAd nativeAd, AdInfo adInfo);
}
