/*
 * Fetches a TikTok page with a browser User-Agent and the TikTok referer, takes the rehydration
 * JSON from its script tag, and turns the video entry into one MediaInfo. Every outcome is
 * published through MediaSourceUtils.cacheResult: a parsed page, or, for an empty body or any
 * thrown error, a VideoInfo with no media and a videoId naming the failure. The HTTP client is
 * created on the first parse and reused after that.
 */
package app.media.tiktok

import app.facebook.HttpClientFactory
import app.media.MediaInfo
import app.media2.MediaSourceParser
import app.media2.MediaSourceUtils
import app.media2.VideoInfo
import app.media2.VideoQuality.readBodyFromResponse
import app.remoteconfig.RemoteConfigValues
import logging.AppLogger
import okhttp3.Request
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * Reads a TikTok video page (short vm./vt. links redirect to it) and takes the video from the
 * page's rehydration JSON. The video host wants the TikTok referer, which DownloadTask sends.
 */
class TikTokMediaParser : MediaSourceParser() {

    val clientLazy = lazy { HttpClientFactory() }

    override fun getName(): String = "tiktok"

    override fun matchesUrl(url: String): Boolean = URL_PATTERNS.any { it.matcher(url).matches() }

    override fun parseUrl(url: String) {
        val result = try {
            val request = Request.Builder().url(url)
                .header("User-Agent", USER_AGENT)
                .header("Referer", "https://www.tiktok.com/")
                .build()
            clientLazy.value.newCall(request).execute().use { response ->
                val body = response.body.readBodyFromResponse()
                if (body.isEmpty()) {
                    VideoInfo(url = url, status = 0, mediaInfos = emptyList(), timestamp = System.currentTimeMillis(), videoId = "body_empty_${response.code}")
                } else {
                    // parsePage never sets the url, so it is filled in here with the link that was
                    // requested.
                    parsePage(body).also { it.url = url }
                }
            }
        } catch (e: Throwable) {
            AppLogger.log("TikTokMediaParser parseUrl $url error $e")
            VideoInfo(url = url, status = 0, mediaInfos = emptyList(), timestamp = System.currentTimeMillis(), videoId = "request_response_error")
        }
        // This line is reached on every path, since the catch takes any Throwable, so each call
        // publishes one result for url.
        MediaSourceUtils.cacheResult(url, result)
    }

    override fun getRequestParams(): Map<String, Any>? = null

    override fun reset() {
    }

    override fun applyRemoteConfig(updated: Boolean, appRemoteConfig: RemoteConfigValues) {
    }

    companion object {
        val URL_PATTERNS = listOf(
            Pattern.compile("https?://.*tiktok\\.com/.*")
        )

        const val USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52"

        /**
         * DOTALL lets the lazy group span line breaks, and it ends at the first closing script tag
         * after the opening one.
         */
        private val dataPattern = Pattern.compile("<script id=\"__UNIVERSAL_DATA_FOR_REHYDRATION__\"[^>]*>(.*?)</script>", Pattern.DOTALL)

        /**
         * mediaSourceFrom "author@id" is what opening the original post splits again.
         */
        fun parsePage(page: String): VideoInfo {
            val medias = mutableListOf<MediaInfo>()
            var thumbnail = ""
            var videoId = ""
            val matcher = dataPattern.matcher(page)
            // If the tag, any level of the JSON path or playAddr is missing, the result has no
            // media and an empty videoId and thumbnail.
            if (matcher.find()) {
                // Malformed JSON throws here, and parseUrl's catch turns that into
                // request_response_error.
                val item = JSONObject(matcher.group(1)!!).optJSONObject("__DEFAULT_SCOPE__")
                    ?.optJSONObject("webapp.video-detail")?.optJSONObject("itemInfo")?.optJSONObject("itemStruct")
                val video = item?.optJSONObject("video")
                val playUrl = video?.optString("playAddr").orEmpty()
                if (item != null && video != null && playUrl.isNotEmpty()) {
                    videoId = item.optString("id")
                    thumbnail = video.optString("cover")
                    // A missing author gives an empty name, so mediaSourceFrom becomes "@"
                    // followed by the id.
                    val author = item.optJSONObject("author")?.optString("uniqueId").orEmpty()
                    // The format falls back to mp4, giving type video/mp4, the resolution reads
                    // like 576x1024 and a duration of 15 is stored as 15000.
                    medias.add(
                        MediaInfo(
                            key = "tiktok@$videoId",
                            author = author,
                            authorProfileUrl = item.optJSONObject("author")?.optString("avatarThumb").orEmpty(),
                            caption = item.optString("desc"),
                            source = "tiktok",
                            videoUrl = playUrl,
                            audioUrl = "",
                            type = "video/" + video.optString("format", "mp4"),
                            qualityLabel = video.optString("definition"),
                            resolutionLabel = "${video.optInt("width")}x${video.optInt("height")}",
                            thumbnail = thumbnail,
                            duration = video.optLong("duration") * 1000,
                            mediaSourceFrom = "$author@$videoId"
                        )
                    )
                }
            }
            // status is 0 in every case, so only an empty mediaInfos list marks a page without a
            // video.
            return VideoInfo(videoId = videoId, thumbnailUrl = thumbnail, status = 0, mediaInfos = medias, timestamp = System.currentTimeMillis())
        }
    }
}
