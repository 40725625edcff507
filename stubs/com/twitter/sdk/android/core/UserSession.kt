// Stand-in for Twitter Kit's Session (not served): a signed-in user's session, which provides itself
// to the request interceptor that signs with it.
package com.twitter.sdk.android.core

open class UserSession : AuthProvider {
    override fun get(): Any? = this
}
