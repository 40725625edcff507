// Stand-in for Twitter Kit's AccountService (not served): the account endpoint as a Retrofit service.
package com.twitter.sdk.android.core.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AccountService {
    @GET("/1.1/account/verify_credentials.json")
    fun verifyCredentials(
        @Query("include_entities") includeEntities: Boolean?,
        @Query("skip_status") skipStatus: Boolean?,
        @Query("include_email") includeEmail: Boolean?,
    ): Call<ResponseBody>
}
