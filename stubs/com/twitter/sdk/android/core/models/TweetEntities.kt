// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.TweetEntities (Twitter Kit is not served).
package com.twitter.sdk.android.core.models

import com.google.gson.annotations.SerializedName

class TweetEntities(@SerializedName("media") val media: List<MediaEntity>? = null)
