/* Stand-in for a measurement SDK flag holder (internal, not served): b supplies the flag's value, off here. */
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class n8_2 {
    private n8_2() {}

    public static final Supplier<Boolean> b = () -> Boolean.FALSE;
}
