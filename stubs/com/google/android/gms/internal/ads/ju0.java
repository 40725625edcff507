/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): the HMAC pseudo-random function of the JCE. Built with its algorithm and key; the app calls no other member. */
package com.google.android.gms.internal.ads;

import javax.crypto.spec.SecretKeySpec;

public final class ju0 {
    public final String algorithm;
    public final SecretKeySpec key;

    public ju0(String algorithm, SecretKeySpec key) {
        this.algorithm = algorithm;
        this.key = key;
    }
}
