/* Stand-in for Twitter Kit's Session (Twitter Kit is not served): a() is the session's auth token; sessions with
   equal tokens are equal. */
package com.twitter.sdk.android.core;

import java.util.Objects;

public abstract class h_2 {
    private final Object authToken;

    protected h_2(Object authToken) {
        this.authToken = authToken;
    }

    public Object a() {
        return authToken;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(authToken, ((h_2) o).authToken);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(authToken);
    }
}
