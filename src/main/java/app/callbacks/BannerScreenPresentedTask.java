/*
 * Calls onBannerAdScreenPresented on the BannerListener held in manager.b and logs a fixed
 * CALLBACK line. The listener is read at run time, and a null listener means no call and no log.
 */
package app.callbacks;

import com.ironsource.f1_2;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class BannerScreenPresentedTask implements Runnable {

    public final f1_2 manager;

    public BannerScreenPresentedTask(f1_2 bannerManager) {
        this.manager = bannerManager;
    }

    @Override
    public final void run() {
        f1_2 manager = this.manager;
        BannerListener bannerListener = manager.b;
        if (bannerListener != null) {
            bannerListener.onBannerAdScreenPresented();
            IronLog.CALLBACK.info("onBannerAdScreenPresented()");
        }
    }
}
