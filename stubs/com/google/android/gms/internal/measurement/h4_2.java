/* Stand-in for the measurement SDK's configuration content loader (internal, not served): the resolver and URI
   it reads key/value rows from. */
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class h4_2 {
    public static final String[] i = {"key", "value"};
    public final ContentResolver a;
    public final Uri b;

    public h4_2(ContentResolver a, Uri b) {
        this.a = a;
        this.b = b;
    }
}
