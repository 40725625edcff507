// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the LevelPlay rewarded listener, common part.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public interface LevelPlayRewardedVideoBaseListener {
    void onAdOpened(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);
}
