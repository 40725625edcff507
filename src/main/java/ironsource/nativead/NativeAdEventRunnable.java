/*
 * Defers one of two static LevelPlayNativeAd event calls until run. Type 0 calls c with the stored
 * ad and ad info, and any other type calls e. Holding the ad and its info lets the call be posted
 * to another thread or handler.
 */
package ironsource.nativead;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdEventRunnable implements Runnable {
    public final int type;
    public final LevelPlayNativeAd nativeAd;
    public final AdInfo adInfo;

    public NativeAdEventRunnable(LevelPlayNativeAd levelPlayNativeAd, AdInfo adInfo, int type) {
        this.type = type;
        this.nativeAd = levelPlayNativeAd;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                LevelPlayNativeAd.c(this.nativeAd, this.adInfo);
                break;
            }
            default: {
                LevelPlayNativeAd.e(this.nativeAd, this.adInfo);
            }
        }
    }
}
