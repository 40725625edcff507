/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a MAC over a pseudo-random function, cut to the tag size. Built with its key; the app calls no other member. */
package com.google.android.gms.internal.ads;

public final class ce1 implements d61 {
    public final Object prf;
    public final int tagSize;

    public ce1(Object prf, int tagSize) {
        this.prf = prf;
        this.tagSize = tagSize;
    }
}
