/*
 * Runnable that passes the stored error of a failed interstitial show to the listener held in the
 * owner's b field.
 */
package app.callbacks;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.q8_2;

public final class InterstitialShowFailedNotifier implements Runnable {

    public final q8_2 mOwner;
    public final IronSourceError mError;

    public InterstitialShowFailedNotifier(q8_2 owner, IronSourceError error) {
        this.mOwner = owner;
        this.mError = error;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built.
        mOwner.b.onInterstitialAdShowFailed(mError);
    }
}
