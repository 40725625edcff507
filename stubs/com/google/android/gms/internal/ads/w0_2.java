/* Stand-in for a class the shrinker filed under the Mobile Ads SDK's internal package (not served); as the tweet
   composer uses it (kind 7) it is the URL extractor: a says whether URLs without a scheme are found too. */
package com.google.android.gms.internal.ads;

public final class w0_2 {
    public final int kind;
    public boolean a;

    public w0_2(int kind) {
        this.kind = kind;
        this.a = true;
    }
}
