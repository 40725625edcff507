/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): the AES-CMAC pseudo-random function. Built with its key; the app calls no other member. */
package com.google.android.gms.internal.ads;

public final class rt0 {
    public final byte[] key;

    public rt0(byte[] key) {
        this.key = key;
    }
}
