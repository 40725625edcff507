/*
 * Callback used in two roles, fixed by its constructor. Type 0 serves a TweetUploadService with a
 * user session and a string. Type 1 serves a toggle button with a tweet model and a wrapped
 * callback. For type 1, any failure switches the button off and forwards the exception to the
 * wrapped callback, and success is passed straight through.
 */
package app.sdk;

import com.twitter.sdk.android.core.TwitterApiException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.b_2;
import com.twitter.sdk.android.core.o_2;
import com.twitter.sdk.android.tweetcomposer.TweetUploadService;
import com.twitter.sdk.android.tweetui.ToggleImageButton;

public final class TweetActionCallback extends b_2 {
    public final Object owner;
    public final Object payload;
    public final Object delegate;
    public final int type;

    /**
     * In type 0, delegate holds the upload service, owner the session, and payload the string.
     */
    public TweetActionCallback(TweetUploadService tweetUploadService, o_2 userSession, String str) {
        this.type = 0;
        this.delegate = tweetUploadService;
        this.owner = userSession;
        this.payload = str;
    }

    /**
     * In type 1, owner holds the button, payload the tweet model, and delegate the callback that
     * receives the final outcome.
     */
    public TweetActionCallback(ToggleImageButton toggleImageButton, com.twitter.sdk.android.core.models.f_2 model, b_2 callback) {
        this.type = 1;
        this.owner = toggleImageButton;
        this.payload = model;
        this.delegate = callback;
    }

    @Override
    public final void b(TwitterException twitterException) {
        switch (this.type) {
            case 0:
                ((TweetUploadService) this.delegate).a(twitterException);
                return;
            default:
                if ((twitterException instanceof TwitterApiException)) {
                    TwitterApiException twitterApiException = (TwitterApiException) twitterException;
                    ToggleImageButton toggleImageButton = (ToggleImageButton) this.owner;
                    ((com.twitter.sdk.android.core.models.f_2) this.payload).getClass();
                    toggleImageButton.setToggledOn(false);
                    ((b_2) this.delegate).b(twitterException);
                    return;
                }
                ToggleImageButton toggleImageButton2 = (ToggleImageButton) this.owner;
                ((com.twitter.sdk.android.core.models.f_2) this.payload).getClass();
                // Any failure that is not an API exception gets the same handling: the button is
                // turned off and the wrapped callback is told.
                toggleImageButton2.setToggledOn(false);
                ((b_2) this.delegate).b(twitterException);
                return;
        }
    }

    @Override
    public final void c(com.twitter.sdk.android.core.f_2 result) {
        switch (this.type) {
            case 0:
                android.support.v4.media.session.a_2.t(result.a);
                throw null;
            default:
                ((b_2) this.delegate).c(result);
                return;
        }
    }
}
