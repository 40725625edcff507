/*
 * Shared part of the Google Mobile Ads stand-ins (no such class in the SDK): no ad network is reachable here, so a load
 * answers, on the main thread, with a plain placeholder ad, and a show answers shown, impression (a paid event of zero
 * value), then dismissed.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {}

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final ResponseInfo RESPONSE_INFO =
            new ResponseInfo(new AdapterResponseInfo("com.google.ads.mediation.admob.AdMobAdapter", "AdMob Network"));

    public static <T> void loaded(AdLoadCallback<T> callback, T ad) {
        if (callback != null) MAIN.post(() -> callback.onAdLoaded(ad));
    }

    /** What the full-screen ads (interstitial, rewarded, rewarded interstitial, app open) hold alike. */
    public abstract static class FullScreenAd {
        private final String adUnitId;
        private FullScreenContentCallback fullScreenContentCallback;
        private OnPaidEventListener onPaidEventListener;

        protected FullScreenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() { return adUnitId; }

        public ResponseInfo getResponseInfo() { return RESPONSE_INFO; }

        public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

        public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

        public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

        protected void showNow(Runnable onShown) {
            show(fullScreenContentCallback, onPaidEventListener, onShown);
        }
    }

    /** Shown, impression and paid event now; dismissed on the next turn of the main looper. */
    public static void show(FullScreenContentCallback callback, OnPaidEventListener paid, Runnable onShown) {
        // Shown on every call here; the SDK can fail to show.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (paid != null) paid.onPaidEvent(new AdValue(AdValue.PrecisionType.UNKNOWN, "USD", 0L));
        if (onShown != null) onShown.run();
        // Dismissed on its own; the SDK waits for the user to close the ad.
        if (callback != null) MAIN.post(callback::onAdDismissedFullScreenContent);
    }
}
