// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.VideoInfo (Twitter Kit is not served).
package com.twitter.sdk.android.core.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike Twitter Kit's VideoInfo, this stub has no aspect_ratio field.
 */
class VideoInfo(
    @SerializedName("duration_millis") val durationMillis: Long = 0L,
    @SerializedName("variants") val variants: List<Variant>? = null
) {
    class Variant(
        @SerializedName("bitrate") val bitrate: Long = 0L,
        @SerializedName("content_type") val contentType: String = "",
        @SerializedName("url") val url: String = ""
    )
}
