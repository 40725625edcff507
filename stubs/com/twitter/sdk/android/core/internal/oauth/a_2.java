/* Stand-in for Twitter Kit's guest auth token (Twitter Kit is not served): the app-only bearer token and the
   guest token; equal when both are. */
package com.twitter.sdk.android.core.internal.oauth;

import java.util.Objects;

public final class a_2 {
    public final String accessToken;
    public final String guestToken;

    public a_2(String accessToken, String guestToken) {
        this.accessToken = accessToken;
        this.guestToken = guestToken;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a_2)) return false;
        a_2 other = (a_2) o;
        return Objects.equals(accessToken, other.accessToken) && Objects.equals(guestToken, other.guestToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessToken, guestToken);
    }
}
