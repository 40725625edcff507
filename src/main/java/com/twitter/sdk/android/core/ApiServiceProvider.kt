package com.twitter.sdk.android.core

import androidx.emoji2.text.s_2

import app.sdk.SdkBridge

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.twitter.sdk.android.core.models.BindingValuesAdapter
import com.twitter.sdk.android.core.models.ImmutableMapHolder
import com.twitter.sdk.android.core.models.ModelTypeAdapters
import com.twitter.sdk.android.core.models.SafeListAdapter
import com.twitter.sdk.android.core.models.SafeMapAdapter

import converter.GsonConverterFactory

import http.HttpClient
import http.HttpClientBuilder

import app.net.interceptor.AuthHeaderInterceptor
import app.net.interceptor.TwitterAuthInterceptor
import app.net.interceptor.UnauthorizedInterceptor

import rest.RestAdapterBuilder

import java.util.concurrent.ConcurrentHashMap

class ApiServiceProvider(httpClient: HttpClient, markers: s_2) {
    @JvmField
    val servicesCache: ConcurrentHashMap<Class<*>, Any> = ConcurrentHashMap()

    @JvmField
    val restAdapter: RestAdapterBuilder

    init {
        val builder = RestAdapterBuilder()
        builder.client = httpClient
        builder.baseUrl(markers.a)
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(SafeListAdapter())
        gsonBuilder.registerTypeAdapterFactory(SafeMapAdapter())
        gsonBuilder.b(BindingValuesAdapter(), ImmutableMapHolder::class.java)
        val gson: Gson = gsonBuilder.create()
        // Response bodies are parsed with the Gson built above, so the safe list and map factories
        // apply to every service.
        builder.addConverterFactory(GsonConverterFactory(gson))
        restAdapter = builder.build()
    }

    constructor() : this(defaultClient(), s_2(1))

    /**
     * A null session makes sessionClient throw IllegalArgumentException before the primary
     * constructor runs.
     */
    constructor(session: UserSession?) : this(sessionClient(session), s_2(1))

    fun <T : Any> getService(clazz: Class<T>): T {
        // Two threads can both pass this check and each create a service. putIfAbsent keeps only
        // the first, and the get below returns that shared instance.
        if (!servicesCache.containsKey(clazz)) {
            servicesCache.putIfAbsent(clazz, restAdapter.create(clazz))
        }
        @Suppress("UNCHECKED_CAST")
        return servicesCache.get(clazz) as T
    }

    companion object {
        private fun defaultClient(): HttpClient {
            val authConfig: AuthConfig = CoreContext.getInstance().authConfig()
            val builder = HttpClientBuilder()
            builder.withDefaults(ModelTypeAdapters.defaults())
            val sdkBridge = SdkBridge(authConfig)
            // The default client gets an authenticator, an auth-header interceptor and an
            // unauthorized network interceptor. The session client gets only the session
            // interceptor.
            builder.authenticator = sdkBridge
            builder.addInterceptor(AuthHeaderInterceptor(authConfig))
            val unauth = UnauthorizedInterceptor()
            builder.networkInterceptors.add(unauth)
            return HttpClient(builder)
        }

        private fun sessionClient(session: UserSession?): HttpClient {
            // The config is read before the session check, so CoreContext is queried even when the
            // call then fails.
            val config: TwitterAuthConfig = CoreContext.getInstance().twitterAuthConfig
            if (session == null) {
                throw IllegalArgumentException("Session must not be null.")
            }
            val builder = HttpClientBuilder()
            builder.withDefaults(ModelTypeAdapters.defaults())
            builder.addInterceptor(TwitterAuthInterceptor(session, config))
            return HttpClient(builder)
        }
    }
}
