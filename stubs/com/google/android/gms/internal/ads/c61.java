/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): the registered KMS clients, by key URI. */
package com.google.android.gms.internal.ads;

public final class c61 {
    private c61() {
    }

    /** The KMS client for a key URI: the stand-in registers none, so there is none. */
    public static Object a(String keyUri) {
        return null;
    }
}
