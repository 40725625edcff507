/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a ChaCha20-Poly1305 key. its bytes. */
package com.google.android.gms.internal.ads;

public final class jc1 extends ge1 {
    public final KeyBytes keyValue;

    public jc1(KeyBytes keyValue) {
        this.keyValue = keyValue;
    }

    public KeyBytes y() {
        return keyValue;
    }
}
