/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): the HMAC key manager: builds the MAC of an nc1 key. */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import javax.crypto.spec.SecretKeySpec;

public final class ma1 {
    private static final String[] ALGORITHMS = {null, "HMACSHA1", "HMACSHA384", "HMACSHA256", "HMACSHA512", "HMACSHA224"};

    public Object F(Object key, Class<?> primitive) throws GeneralSecurityException {
        nc1 hmacKey = (nc1) key;
        String algorithm = ALGORITHMS[hmacKey.z().w().ordinal()];
        if (algorithm == null) {
            throw new GeneralSecurityException("unknown hash");
        }
        return new ce1(new ju0(algorithm, new SecretKeySpec(hmacKey.A().b(), "HMAC")), hmacKey.z().v());
    }
}
