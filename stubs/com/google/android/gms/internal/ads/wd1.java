/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): encrypt-then-authenticate: a cipher, a MAC and its tag size. Built with its key; the app calls no other member. */
package com.google.android.gms.internal.ads;

public final class wd1 {
    public final ae1 cipher;
    public final d61 mac;
    public final int tagSize;

    public wd1(ae1 cipher, d61 mac, int tagSize) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
    }
}
