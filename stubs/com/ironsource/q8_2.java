// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the listener holder of the legacy interstitial, offerwall and segment listeners.
package com.ironsource;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.SegmentListener;

public class q8_2 {
    public InterstitialListener b;
    public OfferwallListener c;
    public SegmentListener d;
}
