/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): the ChaCha20-Poly1305 AEAD (variant 0) or XChaCha20-Poly1305 (variant 1). Built with its key; the app calls no other member. */
package com.google.android.gms.internal.ads;

public final class vd1 {
    public final byte[] key;
    public final int variant;

    public vd1(byte[] key, int variant) {
        this.key = key;
        this.variant = variant;
    }
}
