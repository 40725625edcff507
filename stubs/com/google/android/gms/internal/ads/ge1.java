/* Stand-in for a Tink class inside the Google Mobile Ads SDK (com.google.android.gms.internal.ads, not served): a key message. */
package com.google.android.gms.internal.ads;

public abstract class ge1 {
}
