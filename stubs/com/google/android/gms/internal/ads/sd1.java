/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): the AES-CTR cipher. Built with its key; the app calls no other member. */
package com.google.android.gms.internal.ads;

public final class sd1 implements ae1 {
    public final byte[] key;
    public final int ivSize;

    public sd1(byte[] key, int ivSize) {
        this.key = key;
        this.ivSize = ivSize;
    }
}
