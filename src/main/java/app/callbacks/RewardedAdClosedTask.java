/*
 * Sends onAdClosed to the LevelPlayRewardedVideoBaseListener in manager.c, then logs the AdInfo
 * through HashBuilder.appendAndLog at CALLBACK level. A null adInfo is replaced with manager.a for
 * both the callback and the log. The listener is read when run executes, and a null listener means
 * the close is neither delivered nor logged.
 */
package app.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.oa_2;
import util.HashBuilder;

public final class RewardedAdClosedTask implements Runnable {

    public final oa_2 manager;
    public final AdInfo adInfo;

    public RewardedAdClosedTask(oa_2 rewardedVideoManager, AdInfo adInfo) {
        this.manager = rewardedVideoManager;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        oa_2 manager = this.manager;
        LevelPlayRewardedVideoBaseListener levelPlayRewardedVideoBaseListener = manager.c;
        if (levelPlayRewardedVideoBaseListener != null) {
            // This fallback is repeated below for the log line; both read manager.a during the
            // same run.
            AdInfo checkAdInfo = this.adInfo;
            if (checkAdInfo == null) {
                checkAdInfo = manager.a;
            }
            levelPlayRewardedVideoBaseListener.onAdClosed(checkAdInfo);
            IronLog ironLog = IronLog.CALLBACK;
            StringBuilder builder = new StringBuilder("onAdClosed() adInfo = ");
            AdInfo adInfo = this.adInfo;
            if (adInfo == null) {
                adInfo = manager.a;
            }
            HashBuilder.appendAndLog(builder, adInfo, ironLog);
        }
    }
}
