/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): an AES-CTR-HMAC AEAD key: its AES-CTR and HMAC keys. */
package com.google.android.gms.internal.ads;

public final class kb1 extends ge1 {
    public final ob1 aesCtrKey;
    public final nc1 hmacKey;

    public kb1(ob1 aesCtrKey, nc1 hmacKey) {
        this.aesCtrKey = aesCtrKey;
        this.hmacKey = hmacKey;
    }

    public ob1 y() {
        return aesCtrKey;
    }

    public nc1 z() {
        return hmacKey;
    }
}
