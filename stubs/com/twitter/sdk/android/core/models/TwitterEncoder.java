/* Stand-in for Twitter Kit's OAuth percent-encoder (Twitter Kit is not served): RFC 3986 encoding as OAuth 1.0a
   signs it (space as %20, '*' as %2A, '~' kept). */
package com.twitter.sdk.android.core.models;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class TwitterEncoder {
    private TwitterEncoder() {}

    public static String percentEncode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
