/*
 * Runnable that reports a rewarded video load failure to the owner's rewarded video listener in
 * its b field, then logs through oa_2.b.
 */
package app.callbacks;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;
import com.ironsource.oa_2;

public final class RewardedLoadFailedNotifier implements Runnable {

    public final oa_2 mOwner;
    public final IronSourceError mError;

    public RewardedLoadFailedNotifier(oa_2 owner, IronSourceError ironSourceError) {
        this.mOwner = owner;
        this.mError = ironSourceError;
    }

    @Override
    public void run() {
        RewardedVideoListener listener = this.mOwner.b;
        if (listener != null) {
            ((RewardedVideoManualListener) listener).onRewardedVideoAdLoadFailed(this.mError);
            // The error must be non-null, since its message is read here.
            oa_2.b(this.mOwner, "onRewardedVideoAdLoadFailed() error=" + this.mError.getErrorMessage());
        }
    }
}
