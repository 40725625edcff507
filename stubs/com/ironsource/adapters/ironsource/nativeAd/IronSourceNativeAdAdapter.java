// Stand-in for ironSource (not served): the native ad adapter; a() loads an ad for the config, and with no ad
// network here the load fails with "no fill".
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.json.JSONObject;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String serverData) {
        if (listener != null) listener.onNativeAdLoadFailed(new IronSourceError(509, "No fill"));
    }
}
