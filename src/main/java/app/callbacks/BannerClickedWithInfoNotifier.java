/*
 * Runnable that reports a banner click, with ad details, to the owner's LevelPlay banner listener
 * read from its c field, then logs the callback.
 */
package app.callbacks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import util.HashBuilder;

public final class BannerClickedWithInfoNotifier implements Runnable {

    public final com.ironsource.f1_2 mOwner;
    public final AdInfo mAdInfo;

    public BannerClickedWithInfoNotifier(com.ironsource.f1_2 owner, AdInfo adInfo) {
        this.mOwner = owner;
        this.mAdInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayBannerListener listener = mOwner.c;
        if(listener != null) {
            // A null ad info falls back to the owner's a field, and the next line makes the same
            // choice, so the log shows what the listener got.
            listener.onAdClicked(this.mAdInfo != null ? this.mAdInfo : mOwner.a);
            HashBuilder.appendAndLog(new StringBuilder("onAdClicked() adInfo = "), this.mAdInfo != null ? this.mAdInfo : mOwner.a, IronLog.CALLBACK);
        }
    }

}
