/* Stands in for Unity Ads (not served): the result enums the app's code names. */
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }
}
