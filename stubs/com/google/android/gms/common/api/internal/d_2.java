/* Stand-in for a Play services connection holder (internal name, not served as such): told when its client
   connects or is suspended. */
package com.google.android.gms.common.api.internal;

public abstract class d_2 {
    public abstract void q(int cause);

    public abstract void onConnected();
}
