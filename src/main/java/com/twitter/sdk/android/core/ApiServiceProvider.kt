/*
 * Builds one Retrofit instance over a given OkHttp client and hands out cached service
 * implementations created from it. The base URL comes from markers.a, and bodies are converted by
 * Gson set up with the list and map adapter factories plus BindingValuesAdapter for b_2. The
 * no-argument constructor supplies a client with certificate pinning, an authenticator, a header
 * interceptor and a network interceptor built from the CoreContext auth config. The session
 * constructor supplies a pinned client with a TwitterAuthInterceptor for that session.
 */
package com.twitter.sdk.android.core

import androidx.emoji2.text.s_2

import app.sdk.SdkBridge

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.twitter.sdk.android.core.models.BindingValuesAdapter
import com.twitter.sdk.android.core.models.b_2
import com.twitter.sdk.android.core.models.d_2
import com.twitter.sdk.android.core.models.SafeListAdapter
import com.twitter.sdk.android.core.models.SafeMapAdapter

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient as HttpClient
import okhttp3.OkHttpClient.Builder as HttpClientBuilder

import app.net.interceptor.AuthHeaderInterceptor
import app.net.interceptor.TwitterAuthInterceptor
import app.net.interceptor.UnauthorizedInterceptor

import retrofit2.Retrofit

import java.util.concurrent.ConcurrentHashMap

class ApiServiceProvider(httpClient: HttpClient, markers: s_2) {
    /**
     * Holds one implementation per service interface, filled lazily by getService and shared by
     * every caller.
     */
    @JvmField
    val servicesCache: ConcurrentHashMap<Class<*>, Any> = ConcurrentHashMap()

    @JvmField
    val restAdapter: Retrofit

    init {
        val builder = Retrofit.Builder()
        builder.client(httpClient)
        builder.baseUrl(markers.a)
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(SafeListAdapter())
        gsonBuilder.registerTypeAdapterFactory(SafeMapAdapter())
        gsonBuilder.registerTypeAdapter(b_2::class.java, BindingValuesAdapter())
        val gson: Gson = gsonBuilder.create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        restAdapter = builder.build()
    }

    constructor() : this(defaultClient(), s_2(1))

    constructor(session: UserSession?) : this(sessionClient(session), s_2(1))

    /**
     * Two threads that miss the cache together may both call restAdapter.create, but putIfAbsent
     * keeps only the first result, so both return the same stored instance.
     */
    fun <T : Any> getService(clazz: Class<T>): T {
        if (!servicesCache.containsKey(clazz)) {
            servicesCache.putIfAbsent(clazz, restAdapter.create(clazz))
        }
        @Suppress("UNCHECKED_CAST")
        return servicesCache.get(clazz) as T
    }

    companion object {
        private fun defaultClient(): HttpClient {
            val authConfig: f_2 = CoreContext.getInstance().authConfig()
            val builder = HttpClientBuilder()
            builder.certificatePinner(d_2.p())
            val sdkBridge = SdkBridge(authConfig)
            builder.authenticator(sdkBridge)
            builder.addInterceptor(AuthHeaderInterceptor(authConfig))
            val unauth = UnauthorizedInterceptor()
            builder.addNetworkInterceptor(unauth)
            return builder.build()
        }

        /**
         * The auth config is fetched before the session is checked; a null session then throws
         * IllegalArgumentException and no client is built.
         */
        private fun sessionClient(session: UserSession?): HttpClient {
            val config: TwitterAuthConfig = CoreContext.getInstance().twitterAuthConfig
            if (session == null) {
                throw IllegalArgumentException("Session must not be null.")
            }
            val builder = HttpClientBuilder()
            builder.certificatePinner(d_2.p())
            builder.addInterceptor(TwitterAuthInterceptor(session, config))
            return builder.build()
        }
    }
}
