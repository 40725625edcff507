// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): an ad adapter that shows a placement.
package com.ironsource;

import android.app.Activity;
import com.ironsource.mediationsdk.model.Placement;

public interface o1_2 {
    void P(Activity activity, Placement placement);
}
