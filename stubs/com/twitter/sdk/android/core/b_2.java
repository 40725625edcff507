/* Stand-in for Twitter Kit's Callback (Twitter Kit is not served): a Retrofit callback that hands a successful
   body to c as a result and any failure to b. */
package com.twitter.sdk.android.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("rawtypes")
public abstract class b_2 implements Callback {
    public abstract void b(TwitterException twitterException);

    public abstract void c(f_2 result);

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            c(new f_2(response.body()));
        } else {
            b(new TwitterApiException(response.code(), response.message()));
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        b(new TwitterException(t.getMessage(), t));
    }
}
