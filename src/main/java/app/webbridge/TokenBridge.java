package app.webbridge;

import android.webkit.JavascriptInterface;

import consent.MessagingToken;

    public final class TokenBridge {
        public MessagingToken tokenProvider;
        public boolean tokenIssued;

        // Hands the token out only once; later calls get an empty string.
        @JavascriptInterface
        public String getTokenForMessaging() {
            if (tokenIssued) return "";
            // The flag is set before the provider is read. If reading the provider throws, later
            // calls still return an empty string.
            tokenIssued = true;
            return tokenProvider.value;
        }
    }
