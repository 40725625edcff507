/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a key manager; kind 0 builds the AES-CTR cipher of an ob1 key. */
package com.google.android.gms.internal.ads;

public final class e71 {
    public final int kind;

    public e71(int kind) {
        this.kind = kind;
    }

    public Object F(Object key, Class<?> primitive) {
        ob1 aesCtrKey = (ob1) key;
        return new sd1(aesCtrKey.A().b(), aesCtrKey.z().v());
    }
}
