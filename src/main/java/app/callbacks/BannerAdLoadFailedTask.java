/*
 * Forwards a banner load failure to the LevelPlayBannerListener in manager.c, then logs the error
 * message at CALLBACK level. The listener is read when run executes, not at construction, so a
 * listener changed in between is the one used; if it is null, nothing happens.
 */
package app.callbacks;

import com.ironsource.f1_2;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class BannerAdLoadFailedTask implements Runnable {

    public final f1_2 manager;
    public final IronSourceError error;

    public BannerAdLoadFailedTask(f1_2 bannerManager, IronSourceError ironSourceError) {
        this.manager = bannerManager;
        this.error = ironSourceError;
    }

    @Override
    public final void run() {
        f1_2 manager = this.manager;
        LevelPlayBannerListener levelPlayBannerListener = manager.c;
        if (levelPlayBannerListener != null) {
            IronSourceError ironSourceError = this.error;
            levelPlayBannerListener.onAdLoadFailed(ironSourceError);
            // The error must be non-null, since its message is read for the log after the listener
            // call.
            IronLog.CALLBACK.info("onAdLoadFailed() error = " + ironSourceError.getErrorMessage());
        }
    }
}
