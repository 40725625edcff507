/*
 * Delivers a rewarded-video availability change to the listener stored in manager.d, on whatever
 * thread runs this Runnable. When available is true it calls onAdAvailable with the AdInfo and
 * logs the same AdInfo through HashBuilder.appendAndLog. When available is false it calls
 * onAdUnavailable and logs a fixed line. The listener is read at run time, so if manager.d is null
 * by then, nothing is called or logged.
 */
package app.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.oa_2;
import util.HashBuilder;

public final class AdAvailabilityTask implements Runnable {

    public final oa_2 manager;

    public final boolean available;

    public final AdInfo adInfo;

    public AdAvailabilityTask(oa_2 rewardedVideoManager, boolean available, AdInfo adInfo) {
        this.manager = rewardedVideoManager;
        this.available = available;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        oa_2 manager = this.manager;
        LevelPlayRewardedVideoBaseListener levelPlayRewardedVideoBaseListener = manager.d;
        if (levelPlayRewardedVideoBaseListener != null) {
            boolean available = this.available;
            // The cast requires the object in manager.d to be a LevelPlayRewardedVideoListener;
            // any other base-listener type throws ClassCastException here.
            LevelPlayRewardedVideoListener levelPlayRewardedVideoListener = (LevelPlayRewardedVideoListener) levelPlayRewardedVideoBaseListener;
            if (available) {
                // A null adInfo falls back to manager.a. The fallback is worked out separately for
                // the callback and again for the log, and each read of manager.a happens when that
                // line runs.
                AdInfo checkAdInfo = this.adInfo;
                if (checkAdInfo == null) {
                    checkAdInfo = manager.a;
                }
                levelPlayRewardedVideoListener.onAdAvailable(checkAdInfo);
                IronLog ironLog = IronLog.CALLBACK;
                StringBuilder builder = new StringBuilder("onAdAvailable() adInfo = ");
                AdInfo adInfo = this.adInfo;
                if (adInfo == null) {
                    adInfo = manager.a;
                }
                HashBuilder.appendAndLog(builder, adInfo, ironLog);
                // Returning here stops the unavailable branch below from also firing.
                return;
            }
            levelPlayRewardedVideoListener.onAdUnavailable();
            IronLog.CALLBACK.info("onAdUnavailable()");
        }
    }
}
