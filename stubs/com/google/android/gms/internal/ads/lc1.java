/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): the hash types, in the order of their wire values. */
package com.google.android.gms.internal.ads;

public enum lc1 {
    UNKNOWN_HASH, SHA1, SHA384, SHA256, SHA512, SHA224
}
