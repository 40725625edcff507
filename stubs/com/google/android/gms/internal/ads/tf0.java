/* Stand-in for a Google Mobile Ads SDK internal under its shrunk name (the served play-services-ads 25.x lacks the public
   API it belongs to): the mediation bridge that relays a banner's load result to its adapter listener. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class tf0 {
    public AdView loadedView;
    public String placement;
    public Object error;

    /** A banner loaded for a placement. */
    public void C1(AdView view, String placement, String adapter) {
        this.loadedView = view;
        this.placement = placement;
    }

    /** The error a failed load reports to the adapter. */
    public static Object G1(LoadAdError error) {
        return error;
    }

    public void H1(Object error, String adapter) {
        this.error = error;
    }
}
