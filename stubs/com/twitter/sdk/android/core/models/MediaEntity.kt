// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.MediaEntity (Twitter Kit is not served).
package com.twitter.sdk.android.core.models

import com.google.gson.annotations.SerializedName

class MediaEntity(
    @SerializedName("type") val type: String? = null,
    @SerializedName("media_url_https") val mediaUrlHttps: String? = null,
    @SerializedName("video_info") val videoInfo: VideoInfo? = null
)
