/*
 * Reports a successful interstitial show to the LevelPlayInterstitialListener in manager.d through
 * onAdShowSucceeded, then logs the AdInfo through HashBuilder.appendAndLog at CALLBACK level. When
 * the stored adInfo is null, manager.a is used instead for both steps. The listener is read when
 * run executes, and if it is null the event is dropped.
 */
package app.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.u5_2;
import util.HashBuilder;

public final class InterstitialShowSucceededTask implements Runnable {

    public final u5_2 manager;
    public final AdInfo adInfo;

    public InterstitialShowSucceededTask(u5_2 interstitialManager, AdInfo adInfo) {
        this.manager = interstitialManager;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        u5_2 manager = this.manager;
        LevelPlayInterstitialListener levelPlayInterstitialListener = manager.d;
        if (levelPlayInterstitialListener != null) {
            // The fallback is computed twice, once here for the callback and once for the log, so
            // both read manager.a in this run.
            AdInfo checkAdInfo = this.adInfo;
            if (checkAdInfo == null) {
                checkAdInfo = manager.a;
            }
            levelPlayInterstitialListener.onAdShowSucceeded(checkAdInfo);
            IronLog ironLog = IronLog.CALLBACK;
            StringBuilder builder = new StringBuilder("onAdShowSucceeded() adInfo = ");
            AdInfo adInfo = this.adInfo;
            if (adInfo == null) {
                adInfo = manager.a;
            }
            HashBuilder.appendAndLog(builder, adInfo, ironLog);
        }
    }
}
