/* Stand-in for Play Billing's internal immutable list (not served under this name): u copies a collection into
   a list that can't be changed; b is the empty one. */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class k2_2 {
    public static final i2_2 b = new i2_2(Collections.emptyList());

    private k2_2() {}

    public static <E> List<E> u(Collection<? extends E> elements) {
        return Collections.unmodifiableList(new ArrayList<E>(elements));
    }
}
