/* Stand-in for a read-only iterator base inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): remove always throws. */
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public abstract class g31 implements Iterator {
    public final int kind;

    public g31(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
