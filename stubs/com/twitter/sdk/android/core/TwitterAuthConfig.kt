// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterAuthConfig (Twitter Kit is not served):
// the app's consumer key and secret.
package com.twitter.sdk.android.core

class TwitterAuthConfig(val consumerKey: String, val consumerSecret: String) : ClientConfig
