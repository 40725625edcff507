// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterApiClient (Twitter Kit is not served):
// hands out the services the app calls through Retrofit over OkHttp, each request carrying the app-only
// bearer token that the consumer key and secret get from oauth2/token.
package com.twitter.sdk.android.core

import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TwitterApiClient(val authConfig: TwitterAuthConfig) {
    private val tokenClient = OkHttpClient()

    private val retrofit = Retrofit.Builder()
        .baseUrl("$API/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${bearerToken()}").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> getService(clazz: Class<T>): T = retrofit.create(clazz)

    private fun bearerToken(): String = tokenClient.newCall(
        Request.Builder().url("$API/oauth2/token")
            .header("Authorization", Credentials.basic(authConfig.consumerKey, authConfig.consumerSecret))
            .post(FormBody.Builder().add("grant_type", "client_credentials").build())
            .build()
    ).execute().use { JSONObject(it.body!!.string()).optString("access_token") }

    companion object {
        const val API = "https://api.twitter.com"
    }
}
