/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a message authentication code. */
package com.google.android.gms.internal.ads;

public interface d61 {
}
