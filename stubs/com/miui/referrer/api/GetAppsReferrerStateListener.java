// Stands in for the listener interface of Xiaomi's GetApps referrer library (not served), an optional
// dependency of the AppsFlyer SDK: AppsFlyer's referrer listener implements it, so without it that class
// can't load and AppsFlyerLib.init throws. The library's client is not here, so AppsFlyer skips the referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
