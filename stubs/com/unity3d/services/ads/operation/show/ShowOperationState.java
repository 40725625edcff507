// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): a show operation's state.
// Its posted callbacks do nothing but record what they were given: the stand-in SDK shows no ads.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public UnityAds.UnityAdsShowCompletionState completionState;
    public String startedPlacement;

    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completionState) {
        state.completionState = completionState;
    }

    public static void b(ShowOperationState state, String placementId) {
        state.startedPlacement = placementId;
    }

    public static void c(ShowOperationState target) {
    }
}
