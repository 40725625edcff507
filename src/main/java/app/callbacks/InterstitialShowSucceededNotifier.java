/*
 * Runnable that tells the listener in the owner's b field that an interstitial show succeeded; the
 * listener is read at run time.
 */
package app.callbacks;

import com.ironsource.q8_2;

public final class InterstitialShowSucceededNotifier implements Runnable {

    public final q8_2 mOwner;

    public InterstitialShowSucceededNotifier(q8_2 owner) {
        this.mOwner = owner;
    }

    @Override
    public void run() {
        mOwner.b.onInterstitialAdShowSucceeded();
    }
}
