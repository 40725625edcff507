/*
 * Runnable that reports an opened interstitial, with ad details, to the owner's LevelPlay
 * interstitial listener read from its c field, then logs the callback.
 */
package app.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import util.HashBuilder;

public final class InterstitialOpenedNotifier implements Runnable {

    public final com.ironsource.u5_2 mOwner;
    public final AdInfo mAdInfo;

    public InterstitialOpenedNotifier(com.ironsource.u5_2 owner, AdInfo adInfo) {
        this.mOwner = owner;
        this.mAdInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayInterstitialListener listener = mOwner.c;
        // With no listener set, nothing is logged either.
        if (listener != null) {
            // A null ad info falls back to the owner's a field.
            listener.onAdOpened(this.mAdInfo != null ? this.mAdInfo : mOwner.a);
            HashBuilder.appendAndLog(new StringBuilder("onAdOpened() adInfo = "), this.mAdInfo != null ? this.mAdInfo : mOwner.a, IronLog.CALLBACK);
        }
    }

}
