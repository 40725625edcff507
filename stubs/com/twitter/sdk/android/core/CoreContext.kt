// Stand-in for Twitter Kit's TwitterCore (not served): the process-wide holder of the app's auth config.
package com.twitter.sdk.android.core

class CoreContext private constructor() {
    lateinit var twitterAuthConfig: TwitterAuthConfig

    companion object {
        private val instance = CoreContext()

        @JvmStatic
        fun getInstance(): CoreContext = instance
    }
}
