// Stand-in for Twitter Kit (not served): what hands a request interceptor the session it signs with.
package com.twitter.sdk.android.core

interface AuthProvider {
    fun get(): Any?
}
