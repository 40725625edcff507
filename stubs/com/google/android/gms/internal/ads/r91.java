/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a key manager's primitive factory, for the primitive class a. */
package com.google.android.gms.internal.ads;

public class r91 {
    public final Class<?> a;

    public r91(Class<?> a) {
        this.a = a;
    }
}
