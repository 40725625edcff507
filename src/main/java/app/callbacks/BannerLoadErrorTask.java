/*
 * Forwards a banner load failure to the older BannerListener stored in manager.b through
 * onBannerAdLoadFailed, then logs the error message. The listener is read at run time, and when it
 * is null neither the callback nor the log line happens.
 */
package app.callbacks;

import com.ironsource.f1_2;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class BannerLoadErrorTask implements Runnable {

    public final f1_2 manager;
    public final IronSourceError error;

    public BannerLoadErrorTask(f1_2 bannerManager, IronSourceError ironSourceError) {
        this.manager = bannerManager;
        this.error = ironSourceError;
    }

    @Override
    public final void run() {
        f1_2 manager = this.manager;
        BannerListener bannerListener = manager.b;
        if (bannerListener != null) {
            IronSourceError ironSourceError = this.error;
            bannerListener.onBannerAdLoadFailed(ironSourceError);
            // The error must be non-null: getErrorMessage is called after the listener has already
            // received it.
            IronLog.CALLBACK.info("onBannerAdLoadFailed() error = " + ironSourceError.getErrorMessage());
        }
    }
}
