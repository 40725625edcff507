// Stand-in for a Twitter Kit network helper (not served) under its shrunk name: the certificate pinner
// of the API client. The stand-in pins nothing, so the platform's trust decides.
package com.twitter.sdk.android.core.models;

import okhttp3.CertificatePinner;

public final class d_2 {
    private d_2() {
    }

    public static CertificatePinner p() {
        return CertificatePinner.DEFAULT;
    }
}
