/* Stand-in for Twitter Kit's GuestSession (Twitter Kit is not served): a session on a guest auth token. */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.internal.oauth.a_2;

public final class d_2 extends h_2 {
    public d_2(a_2 token) {
        super(token);
    }
}
