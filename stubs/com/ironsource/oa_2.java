// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the rewarded listener holder (a: last ad info, b: legacy listener, c and d: LevelPlay listeners).
package com.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.mediationsdk.logger.IronLog;

public class oa_2 {
    public AdInfo a;
    public RewardedVideoListener b;
    public LevelPlayRewardedVideoBaseListener c;
    public LevelPlayRewardedVideoBaseListener d;

    public static void b(oa_2 wrapper, String message) {
        IronLog.CALLBACK.info(message);
    }
}
