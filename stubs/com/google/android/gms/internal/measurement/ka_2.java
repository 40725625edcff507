/* Stand-in for a measurement SDK flag accessor (internal, not served): no server flags here, so the flag is off. */
package com.google.android.gms.internal.measurement;

public final class ka_2 {
    private ka_2() {}

    public static boolean a() {
        return false;
    }
}
