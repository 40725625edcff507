/* Stand-in for an atomic-reference helper of the Mobile Ads SDK (com.google.android.gms.internal.ads, not served): setIfAbsent keeps the first value only. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHelper {
    private AtomicHelper() {}

    public static <T> boolean setIfAbsent(AtomicReference<T> ref, T value) {
        return ref.compareAndSet(null, value);
    }
}
