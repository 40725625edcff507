/*
 * Runnable that reports a rewarded video load failure to the owner's LevelPlay listener in its c
 * field, then logs the error message.
 */
package app.callbacks;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.oa_2;

public final class RewardedAdLoadFailedNotifier implements Runnable {

    public final oa_2 mOwner;
    public final IronSourceError mError;

    public RewardedAdLoadFailedNotifier(oa_2 owner, IronSourceError ironSourceError) {
        this.mOwner = owner;
        this.mError = ironSourceError;
    }

    @Override
    public void run() {
        LevelPlayRewardedVideoBaseListener listener = this.mOwner.c;
        if (listener != null) {
            ((LevelPlayRewardedVideoManualListener) listener).onAdLoadFailed(this.mError);
            // The error must be non-null, since its message is read here.
            IronLog.CALLBACK.info("onAdLoadFailed() error = " + this.mError.getErrorMessage());
        }
    }

}
