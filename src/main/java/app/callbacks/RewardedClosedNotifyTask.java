/*
 * Calls onRewardedVideoAdClosed on the RewardedVideoListener in manager.b, then passes the manager
 * and the callback name to the static oa_2.b. If manager.b is null when run executes, neither call
 * is made.
 */
package app.callbacks;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.oa_2;

public final class RewardedClosedNotifyTask implements Runnable {

    public final oa_2 manager;

    public RewardedClosedNotifyTask(oa_2 rewardedVideoManager) {
        this.manager = rewardedVideoManager;
    }

    @Override
    public final void run() {
        oa_2 manager = this.manager;
        RewardedVideoListener rewardedVideoListener = manager.b;
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdClosed();
            oa_2.b(manager, "onRewardedVideoAdClosed()");
        }
    }
}
