/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): the AES-GCM-SIV AEAD. Built with its key; the app calls no other member. */
package com.google.android.gms.internal.ads;

public final class s81 {
    public final byte[] key;

    public s81(byte[] key) {
        this.key = key;
    }
}
