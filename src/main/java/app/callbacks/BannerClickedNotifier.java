/*
 * Runnable that tells the owner's banner listener about a click and writes a callback log line; if
 * no listener is set, nothing happens.
 */
package app.callbacks;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class BannerClickedNotifier implements Runnable {

    public final com.ironsource.f1_2 mOwner;

    public BannerClickedNotifier(com.ironsource.f1_2 owner) {
        this.mOwner = owner;
    }

    @Override
    public void run() {
        BannerListener listener = mOwner.b;
        if(listener != null) {
            listener.onBannerAdClicked();
            IronLog.CALLBACK.info("onBannerAdClicked()");
        }
    }

}
