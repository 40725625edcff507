// Stand-in for Twitter Kit's TwitterCore (not served): the process-wide holder of the app's auth config and of
// the guest session provider on it.
package com.twitter.sdk.android.core

class CoreContext private constructor() {
    lateinit var twitterAuthConfig: TwitterAuthConfig

    private val guestSessionProvider by lazy { f_2(twitterAuthConfig, g_2()) }

    fun authConfig(): f_2 = guestSessionProvider

    companion object {
        private val instance = CoreContext()

        @JvmStatic
        fun getInstance(): CoreContext = instance
    }
}
