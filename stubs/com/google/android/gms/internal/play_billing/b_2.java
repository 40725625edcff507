/* Stands in for Play Billing's internal list constants (no published class of this name): e is the empty list. */
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class b_2 {
    public static final List e = k2_2.b;

    private b_2() {
    }
}
