// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the view that holds a provider's ad view.
package com.ironsource;

import android.content.Context;
import android.widget.FrameLayout;

public class x5_2 extends FrameLayout {
    public c6_2 a;

    public x5_2(c6_2 provider, Context context) {
        super(context);
        this.a = provider;
    }
}
