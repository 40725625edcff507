// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the legacy rewarded listener (manual load).
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface RewardedVideoManualListener extends RewardedVideoListener {
    void onRewardedVideoAdLoadFailed(IronSourceError error);
}
