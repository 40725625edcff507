/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a key manager's metadata. */
package com.google.android.gms.internal.ads;

public final class gh1 {
}
