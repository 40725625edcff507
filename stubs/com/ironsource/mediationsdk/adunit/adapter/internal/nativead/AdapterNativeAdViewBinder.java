// Stand-in for ironSource (not served): binds a native ad to its view.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

import android.view.View;

public class AdapterNativeAdViewBinder {
    public View adView;
}
