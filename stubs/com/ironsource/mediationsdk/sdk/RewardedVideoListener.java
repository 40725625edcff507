// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the legacy rewarded listener.
package com.ironsource.mediationsdk.sdk;

public interface RewardedVideoListener {
    void onRewardedVideoAdClosed();
}
