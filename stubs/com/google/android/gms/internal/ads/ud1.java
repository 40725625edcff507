/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): the AES-GCM AEAD. Built with its key; the app calls no other member. */
package com.google.android.gms.internal.ads;

public final class ud1 {
    public final byte[] key;

    public ud1(byte[] key) {
        this.key = key;
    }
}
