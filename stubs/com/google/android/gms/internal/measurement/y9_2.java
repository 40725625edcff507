/* Stands in for an internal class of the Measurement SDK (no published class of this name): a() is a feature-flag read with no effect here. */
package com.google.android.gms.internal.measurement;

public final class y9_2 {
    private y9_2() {
    }

    public static void a() {
    }
}
