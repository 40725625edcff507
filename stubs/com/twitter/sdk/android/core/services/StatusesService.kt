// Stand-in for Twitter Kit's com.twitter.sdk.android.core.services.StatusesService (Twitter Kit is not
// served): GET statuses/show, implemented by the stand-in TwitterApiClient.
package com.twitter.sdk.android.core.services

import com.twitter.sdk.android.core.models.Tweet
import retrofit2.Call

interface StatusesService {
    fun show(id: Long, trimUser: Boolean?, includeMyRetweet: Boolean?, includeEntities: Boolean?): Call<Tweet>
}
