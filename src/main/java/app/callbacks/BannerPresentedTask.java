/*
 * Tells the LevelPlayBannerListener in manager.d that the banner's ad screen was presented, then
 * logs the same AdInfo through HashBuilder.appendAndLog at CALLBACK level. The stored adInfo may
 * be null, in which case manager.a is used for both the callback and the log. If the listener is
 * null when run executes, nothing is done.
 */
package app.callbacks;

import com.ironsource.f1_2;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import util.HashBuilder;

public final class BannerPresentedTask implements Runnable {

    public final f1_2 manager;
    public final AdInfo adInfo;

    public BannerPresentedTask(f1_2 bannerManager, AdInfo adInfo) {
        this.manager = bannerManager;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        f1_2 manager = this.manager;
        LevelPlayBannerListener levelPlayBannerListener = manager.d;
        if (levelPlayBannerListener != null) {
            // The fallback to manager.a is worked out here for the callback and again below for
            // the log; both reads happen within the same run.
            AdInfo checkAdInfo = this.adInfo;
            if (checkAdInfo == null) {
                checkAdInfo = manager.a;
            }
            levelPlayBannerListener.onAdScreenPresented(checkAdInfo);
            IronLog ironLog = IronLog.CALLBACK;
            StringBuilder builder = new StringBuilder("onAdScreenPresented() adInfo = ");
            AdInfo adInfo = this.adInfo;
            if (adInfo == null) {
                adInfo = manager.a;
            }
            HashBuilder.appendAndLog(builder, adInfo, ironLog);
        }
    }
}
