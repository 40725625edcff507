/* Stand-in for Twitter Kit's TwitterException (Twitter Kit is not served): a failed Twitter request. */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }

    public TwitterException(String message, Throwable cause) {
        super(message, cause);
    }
}
