/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a key's parameters: IV or tag size, hash type, and the KMS key URIs of KMS keys. */
package com.google.android.gms.internal.ads;

public final class KeyParams {
    public final int size;
    public final lc1 hashType;
    public final String keyUri;
    public final String kekUri;

    public KeyParams(int size, lc1 hashType, String keyUri, String kekUri) {
        this.size = size;
        this.hashType = hashType;
        this.keyUri = keyUri;
        this.kekUri = kekUri;
    }

    public int v() {
        return size;
    }

    public lc1 w() {
        return hashType;
    }

    public String y() {
        return keyUri;
    }

    public String z() {
        return kekUri;
    }
}
