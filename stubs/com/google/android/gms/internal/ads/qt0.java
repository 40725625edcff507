/* Stand-in for a null-check helper inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): called members only. */
package com.google.android.gms.internal.ads;

public final class qt0 {
    private qt0() {}

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T D(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
