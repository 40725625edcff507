/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): an AES-GCM key. its bytes. */
package com.google.android.gms.internal.ads;

public final class bc1 extends ge1 {
    public final KeyBytes keyValue;

    public bc1(KeyBytes keyValue) {
        this.keyValue = keyValue;
    }

    public KeyBytes y() {
        return keyValue;
    }
}
