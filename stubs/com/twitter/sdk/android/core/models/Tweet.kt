// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.Tweet (Twitter Kit is not served): the
// fields of a statuses/show reply that the app reads.
package com.twitter.sdk.android.core.models

import com.google.gson.annotations.SerializedName

class Tweet(
    @SerializedName("id_str") val idStr: String? = null,
    @SerializedName("full_text") val fullText: String? = null,
    @SerializedName("extended_entities") val extendedEntities: TweetEntities? = null
)
