/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a KMS AEAD key: its parameters, holding the key URI. */
package com.google.android.gms.internal.ads;

public final class gd1 extends ge1 {
    public final KeyParams params;

    public gd1(KeyParams params) {
        this.params = params;
    }

    public KeyParams y() {
        return params;
    }
}
