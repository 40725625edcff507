/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): an XChaCha20-Poly1305 key. its bytes. */
package com.google.android.gms.internal.ads;

public final class qd1 extends ge1 {
    public final KeyBytes keyValue;

    public qd1(KeyBytes keyValue) {
        this.keyValue = keyValue;
    }

    public KeyBytes y() {
        return keyValue;
    }
}
