/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a primitive factory whose kind b picks the primitive a key builds. */
package com.google.android.gms.internal.ads;

public final class w61 extends r91 {
    public final int b;

    public w61(Class<?> a, int b) {
        super(a);
        this.b = b;
    }
}
