// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterApiClient (Twitter Kit is not served):
// hands out the one service the app calls, StatusesService, over OkHttp with the app-only bearer
// token that the consumer key and secret get from oauth2/token.
package com.twitter.sdk.android.core

import com.google.gson.Gson
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.core.services.StatusesService
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class TwitterApiClient(val authConfig: TwitterAuthConfig) {
    private val client = OkHttpClient()

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T {
        require(clazz == StatusesService::class.java) { "no service ${clazz.name}" }
        return object : StatusesService {
            override fun show(id: Long, trimUser: Boolean?, includeMyRetweet: Boolean?, includeEntities: Boolean?) = Call {
                val token = client.newCall(
                    Request.Builder().url("$API/oauth2/token")
                        .header("Authorization", Credentials.basic(authConfig.consumerKey, authConfig.consumerSecret))
                        .post(FormBody.Builder().add("grant_type", "client_credentials").build())
                        .build()
                ).execute().use { JSONObject(it.body!!.string()).optString("access_token") }
                val response = client.newCall(
                    Request.Builder()
                        .url("$API/1.1/statuses/show.json?id=$id&trim_user=$trimUser&include_my_retweet=$includeMyRetweet&include_entities=$includeEntities&tweet_mode=extended")
                        .header("Authorization", "Bearer $token")
                        .build()
                ).execute()
                if (response.isSuccessful) {
                    Response(response, Gson().fromJson(response.body!!.string(), Tweet::class.java), null)
                } else {
                    Response(response, null, response.body)
                }
            }
        } as T
    }

    companion object {
        const val API = "https://api.twitter.com"
    }
}
