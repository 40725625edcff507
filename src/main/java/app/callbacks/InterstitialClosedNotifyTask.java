/*
 * Calls onInterstitialAdClosed on the InterstitialListener in manager.b, then passes the manager
 * and the callback name to the static u5_2.b. If that listener is null when run executes, neither
 * call is made.
 */
package app.callbacks;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.u5_2;

public final class InterstitialClosedNotifyTask implements Runnable {

    public final u5_2 manager;

    public InterstitialClosedNotifyTask(u5_2 interstitialManager) {
        this.manager = interstitialManager;
    }

    @Override
    public final void run() {
        u5_2 manager = this.manager;
        InterstitialListener interstitialListener = manager.b;
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdClosed();
            u5_2.b(manager, "onInterstitialAdClosed()");
        }
    }
}
