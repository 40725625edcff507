/* Stand-in for Twitter Kit's signed-in TwitterSession under its shrunk name (Twitter Kit is not served): a session
   whose auth token (a()) is the user's token and secret. */
package com.twitter.sdk.android.core;

public final class o_2 extends h_2 {
    public o_2(TwitterSession authToken) {
        super(authToken);
    }
}
