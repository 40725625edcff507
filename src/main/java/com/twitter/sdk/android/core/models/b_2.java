/*
 * Wraps the given map in a read-only view, exposed through field a.
 */
package com.twitter.sdk.android.core.models;

import java.util.Collections;
import java.util.Map;

public final class b_2 {
    public final Map a;

    public b_2(Map map) {
        this.a = Collections.unmodifiableMap(map);
    }
}
