// Stand-in for Twitter Kit's TwitterSession (Twitter Kit is not served): a user session with its OAuth 1.0a
// token and secret.
package com.twitter.sdk.android.core

open class TwitterSession(val token: String, val secret: String) : UserSession()
