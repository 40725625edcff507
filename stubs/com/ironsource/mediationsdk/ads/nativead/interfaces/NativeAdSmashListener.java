// Stand-in for ironSource (not served): hears a native ad adapter's load result.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface NativeAdSmashListener {
    void onNativeAdLoaded(AdapterNativeAdData data, AdapterNativeAdViewBinder binder);

    void onNativeAdLoadFailed(IronSourceError error);
}
