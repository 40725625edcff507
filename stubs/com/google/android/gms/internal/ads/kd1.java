/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a KMS envelope AEAD key: its parameters, holding the key-encryption key URI. */
package com.google.android.gms.internal.ads;

public final class kd1 extends ge1 {
    public final KeyParams params;

    public kd1(KeyParams params) {
        this.params = params;
    }

    public KeyParams y() {
        return params;
    }
}
