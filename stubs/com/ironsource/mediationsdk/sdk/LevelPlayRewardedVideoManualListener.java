// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the LevelPlay rewarded listener (manual load).
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface LevelPlayRewardedVideoManualListener extends LevelPlayRewardedVideoBaseListener {
    void onAdLoadFailed(IronSourceError error);
}
