/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): called members only. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
