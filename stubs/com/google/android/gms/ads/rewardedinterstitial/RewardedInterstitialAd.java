/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served here): called members only. */
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd extends StandIn.FullScreenAd {
    RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        StandIn.loaded(callback, new RewardedInterstitialAd(adUnitId));
    }

    /**
     * Grants the reward at once during show here, where the SDK grants it only after the user has
     * earned it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showNow(() -> {
            if (listener != null) listener.onUserEarnedReward(getRewardItem());
        });
    }

    public RewardItem getRewardItem() {
        return new RewardItem() {
            @Override
            public int getAmount() { return 1; }

            @Override
            public String getType() { return ""; }
        };
    }
}
