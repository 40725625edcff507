// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): the SDK's implementation class.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public final class UnityAdsImplementation {
    private UnityAdsImplementation() {
    }

    /** Answers a token request: the stand-in SDK is never initialized, so there is no token. */
    public static void a(IUnityAdsTokenListener listener) {
        listener.onUnityAdsTokenReady(null);
    }
}
