/*
 * Deferred step built on cb_2: when its a method is called, it passes the stored activity and
 * placement to the adapter's P method.
 */
package app.callbacks;

import android.app.Activity;

import com.ironsource.cb_2;
import com.ironsource.mediationsdk.model.Placement;

public final class PlacementShowTask extends cb_2 {

    public final com.ironsource.o1_2 adapter;
    public final Activity activity;
    public final Placement placement;

    public PlacementShowTask(com.ironsource.o1_2 adapter, Activity activity, Placement placement) {
        this.adapter = adapter;
        this.activity = activity;
        this.placement = placement;
    }

    /**
     * All three values are fixed at construction, so every call uses the same ones.
     */
    @Override
    public void a() {
        this.adapter.P(activity, placement);
    }

}
