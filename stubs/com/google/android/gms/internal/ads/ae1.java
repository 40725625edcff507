/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): an encrypting cipher without authentication (IND-CPA). */
package com.google.android.gms.internal.ads;

public interface ae1 {
}
