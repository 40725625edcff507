/*
 * Runnable that reports a loaded banner, with ad details, to the owner's LevelPlay banner listener
 * read from its d field, then logs the callback.
 */
package app.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import util.HashBuilder;

public final class BannerLoadedNotifier implements Runnable {

    public final com.ironsource.f1_2 mOwner;
    public final AdInfo mAdInfo;

    public BannerLoadedNotifier(com.ironsource.f1_2 owner, AdInfo adInfo) {
        this.mOwner = owner;
        this.mAdInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayBannerListener listener = mOwner.d;
        // With no listener set, nothing is logged either.
        if(listener != null) {
            // A null ad info falls back to the owner's a field.
            listener.onAdLoaded(this.mAdInfo != null ? this.mAdInfo : mOwner.a);
            HashBuilder.appendAndLog(new StringBuilder("onAdLoaded() adInfo = "), this.mAdInfo != null ? this.mAdInfo : mOwner.a, IronLog.CALLBACK);
        }
    }

}
