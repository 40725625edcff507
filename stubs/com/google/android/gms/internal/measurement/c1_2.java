/* Stands in for an internal class of the Measurement SDK (no published class of this name): a() takes a received intent; with no measurement service here it records nothing. */
package com.google.android.gms.internal.measurement;

import android.content.Intent;

public final class c1_2 {
    private c1_2() {
    }

    public static void a(Intent intent) {
    }
}
