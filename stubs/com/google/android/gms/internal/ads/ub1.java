/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): an AES-EAX key: its bytes and IV size. */
package com.google.android.gms.internal.ads;

public final class ub1 extends ge1 {
    public final KeyBytes keyValue;
    public final KeyParams params;

    public ub1(KeyBytes keyValue, KeyParams params) {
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
