// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the LevelPlay interstitial listener.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public interface LevelPlayInterstitialListener {
    void onAdOpened(AdInfo adInfo);

    void onAdShowSucceeded(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);
}
