/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a key's raw bytes. */
package com.google.android.gms.internal.ads;

public final class KeyBytes {
    private final byte[] bytes;

    public KeyBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] b() {
        return bytes.clone();
    }
}
