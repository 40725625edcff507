/*
 * Result for one URL; url and status can change in place, and the other fields cannot.
 */
package app.media2

import app.media.MediaInfo

data class VideoInfo(
    val videoId: String = "",
    val thumbnailUrl: String = "",
    var url: String = "",
    var status: Int,
    val mediaInfos: List<MediaInfo>,
    val timestamp: Long,
    val title: String? = null,
    val host: String? = null,
    val requestHost: String? = null
)
