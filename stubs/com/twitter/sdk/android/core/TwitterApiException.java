/* Stand-in for Twitter Kit's TwitterApiException (Twitter Kit is not served): the API answered with an error code. */
package com.twitter.sdk.android.core;

public class TwitterApiException extends TwitterException {
    public final int code;

    public TwitterApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
