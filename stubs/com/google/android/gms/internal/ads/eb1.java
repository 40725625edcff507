/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): an AES-CMAC key: its bytes and tag size. */
package com.google.android.gms.internal.ads;

public final class eb1 extends ge1 {
    public final KeyBytes keyValue;
    public final KeyParams params;

    public eb1(KeyBytes keyValue, KeyParams params) {
        this.keyValue = keyValue;
        this.params = params;
    }

    public KeyBytes z() {
        return keyValue;
    }

    public KeyParams y() {
        return params;
    }
}
