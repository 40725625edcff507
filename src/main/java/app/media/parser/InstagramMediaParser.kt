/*
 * Turns a public Instagram post or reel URL into a cached VideoInfo. matchesUrl selects URLs for
 * this parser, and parseUrl builds a JSON request URL, fetches it on the calling thread with a
 * lazily built OkHttp client and browser-like headers, then hands the body to parseMedia.
 * parseMedia reads the shortcode media object into at most one MediaInfo. Each path through
 * parseUrl for a URL containing "instagram.com/" ends in exactly one MediaSourceUtils.cacheResult
 * call keyed by the caller's original url, and the failure paths record the reason in videoId.
 */
package app.media.parser

import android.webkit.MimeTypeMap
import logging.AppLogger
import app.media.MediaInfo
import app.media2.MediaSourceParser
import app.media2.MediaSourceUtils
import app.media2.VideoQuality.readBodyFromResponse
import app.media2.VideoInfo
import app.net.client.ClientInterceptor
import app.remoteconfig.RemoteConfigValues
import com.ironsource.adapters.ironsource.ValueUtils
import com.video.downloader.VideoDownloaderApplication
import db.ServiceLocator
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class InstagramMediaParser : MediaSourceParser() {

    companion object {
        /**
         * matches() must match the whole string, but the leading and trailing ".*" accept any http
         * or https URL with "instagram.com/" anywhere in it, including subdomains.
         */
        val URL_PATTERNS = listOf(
            Pattern.compile("https?://.*instagram\\.com/.*")
        )

        /**
         * These are desktop-browser request headers. parseUrl applies them last through the
         * headers property, so these values win over the ones it sets itself and also add the
         * User-Agent.
         */
        val DEFAULT_HEADERS = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52",
            "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,*/*;q=0.8",
            "cache-control" to "max-age=0",
            "accept-language" to "en",
            "sec-fetch-dest" to "document",
            "sec-fetch-site" to "none",
            "sec-fetch-mode" to "navigate",
            "sec-fetch-user" to "?1",
            "TE" to "trailers",
            "Upgrade-Insecure-Requests" to "1"
        )

        /**
         * Accepts either {"graphql": {"shortcode_media": {...}}} or the media object itself at the
         * root, because each level falls back to its parent when the wrapper key is missing. A
         * media object without both "shortcode" and "video_url" yields an empty list. Parse errors
         * are logged and swallowed, so the caller always gets a VideoInfo with status 1 and
         * whatever was gathered.
         */
        fun parseMedia(path: String, body: String): VideoInfo {
            val mediaList = mutableListOf<MediaInfo>()
            var thumbnailUrl = ""
            try {
                val root = JSONObject(body)
                val graphql = if (root.has("graphql")) root.optJSONObject("graphql") else root
                if (graphql != null) {
                    val media = if (graphql.has("shortcode_media")) graphql.optJSONObject("shortcode_media") else graphql
                    if (media != null && media.has("shortcode") && media.has("video_url")) {
                        val shortcode = media.optString("shortcode")
                        val videoUrl = media.optString("video_url")
                        // org.json optString returns "" for a missing key, so the fallback below
                        // runs when display_url is absent or empty.
                        thumbnailUrl = media.optString("display_url")
                        if (thumbnailUrl == null || thumbnailUrl.length == 0) {
                            if (media.has("display_resources")) {
                                val displayResources = media.optJSONArray("display_resources")
                                if (displayResources != null && displayResources.length() > 0) {
                                    // Takes the last entry of display_resources, so the last
                                    // listed size is used as the thumbnail.
                                    val lastResource = displayResources.optJSONObject(displayResources.length() - 1)
                                    if (lastResource != null && lastResource.has("src")) {
                                        thumbnailUrl = lastResource.optString("src")
                                    }
                                }
                            }
                        }
                        AppLogger.log("parseSource $shortcode , $videoUrl, $thumbnailUrl , ${media.opt("owner")}")
                        var name = ""
                        var avatarUrl = ""
                        // When there is no owner object or it lacks "id", author and avatar stay
                        // empty strings.
                        val owner = if (media.has("owner")) media.optJSONObject("owner") else null
                        if (owner != null && owner.has("id")) {
                            owner.optString("id")
                            name = owner.optString("username")
                            avatarUrl = owner.optString("profile_pic_url")
                        }

                        var desc = ""
                        // The caption is the "text" of the first node in
                        // edge_media_to_caption.edges. Any missing level leaves desc empty.
                        val caption = if (media.has("edge_media_to_caption")) media.optJSONObject("edge_media_to_caption") else null
                        val edges = if (caption != null && caption.has("edges")) caption.optJSONArray("edges") else null
                        val edge = if (edges != null && edges.length() > 0) edges.optJSONObject(0) else null
                        val node = if (edge != null && edge.has("node")) edge.optJSONObject("node") else null
                        if (node != null) {
                            desc = node.optString("text")
                        }

                        // optString never returns null here, so only an empty video_url skips the
                        // entry.
                        if (videoUrl != null && videoUrl.length != 0) {
                            val fileExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(videoUrl))
                            // key and mediaSourceFrom share the same "path@shortcode" value, e.g.
                            // "reel@ABC123".
                            val fileName = "$path@$shortcode"
                            val id = "$path@$shortcode"
                            var size = ""
                            if (media.has("dimensions")) {
                                val dimensions = media.optJSONObject("dimensions")
                                if (dimensions != null && dimensions.has("width") && dimensions.has("height")) {
                                    // Produces width x height, for example 1080 and 1920 give
                                    // "1080x1920". A missing width or height leaves size as "".
                                    size = "${dimensions.optInt("width", 0)}x${dimensions.optInt("height", 0)}"
                                }
                            }
                            mediaList.add(MediaInfo(
                                videoUrl = videoUrl,
                                audioUrl = "",
                                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(videoUrl)) ?: "video/*",
                                qualityLabel = "HD",
                                resolutionLabel = size,
                                thumbnail = thumbnailUrl,
                                key = fileName,
                                authorProfileUrl = avatarUrl,
                                caption = desc,
                                author = name,
                                source = "instagram",
                                endCause = -1,
                                mediaSourceFrom = id
                            ))
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                AppLogger.log("InstagramMediaParser error ${e.message}")
            }
            // The thumbnail is also copied to the VideoInfo level, so callers can show it without
            // looking inside mediaInfos.
            return VideoInfo(
                thumbnailUrl = thumbnailUrl,
                status = 1,
                mediaInfos = mediaList,
                timestamp = System.currentTimeMillis()
            )
        }
    }

    val headers: Map<String, String> = DEFAULT_HEADERS

    // 延迟创建的 OkHttpClient
    val clientLazy: Lazy<OkHttpClient> = lazy {
        OkHttpClient()
            .newBuilder()
            .certificatePinner(CertificatePinner.Builder().build())
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(ClientInterceptor)
            .build()
    }

    /**
     * Touches the application instance and initializes ServiceLocator. Any Throwable is discarded,
     * so constructing the parser never fails because of them.
     */
    init {
        try {
            VideoDownloaderApplication.instance
            ServiceLocator.initialize()
        } catch (e: Throwable) {
        }
    }

    override fun getName(): String = "instagram"

    override fun matchesUrl(url: String): Boolean {
        // True when any pattern matches. With the single pattern above, that means any URL
        // containing "instagram.com/".
        return URL_PATTERNS.any { it.matcher(url).matches() }
    }

    /**
     * Blocks the calling thread for the network call, so it must not run on the main thread.
     * Results are not returned. They are only delivered through MediaSourceUtils.cacheResult under
     * the original url.
     */
    override fun parseUrl(url: String) {
        // Every URL accepted by matchesUrl contains "instagram.com/", so this branch runs for all
        // of them. Other URLs return without caching anything.
        val matcher = Pattern.compile("instagram\\.com/").matcher(url)
        if (matcher.find()) {
            // The suffix starts with "&" when the URL already contains something shaped like
            // key=value, for example "?igsh=abc". Otherwise it starts with "?".
            val newUrl = if (Pattern.compile("/?\\w+=\\w+").matcher(url).find()) {
                ValueUtils.concatTwo(url, "&__a=1&__d=dis")
            } else {
                ValueUtils.concatTwo(url, "?__a=1&__d=dis")
            }
            // A null or empty request URL is cached as a failure with videoId "request_url_error",
            // and no request is sent.
            if (newUrl.isNullOrEmpty()) {
                MediaSourceUtils.cacheResult(
                    url,
                    VideoInfo(
                        url = url,
                        status = 0,
                        mediaInfos = emptyList(),
                        timestamp = System.currentTimeMillis(),
                        videoId = "request_url_error"
                    )
                )
                return
            }
            val requestBuilder = Request.Builder()
            requestBuilder.url(newUrl)
            requestBuilder.header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,*/*;q=0.8")
            requestBuilder.header("cache-control", "max-age=0")
            requestBuilder.header("accept-language", "en")
            requestBuilder.header("sec-fetch-dest", "document")
            requestBuilder.header("sec-fetch-site", "none")
            requestBuilder.header("sec-fetch-mode", "navigate")
            requestBuilder.header("sec-fetch-user", "?1")
            requestBuilder.header("TE", "trailers")
            requestBuilder.header("Upgrade-Insecure-Requests", "1")
            // Request.Builder.header replaces any earlier value for the same name, so each entry
            // here overrides the matching explicit call above.
            headers.forEach { (key, value) ->
                requestBuilder.header(key, value.toString())
            }
            val request = requestBuilder.build()

            var errorMessage: String? = null
            try {
                // A connection failure or timeout throws here. The outer catch records it, and the
                // request_response_error result is cached below.
                val response = clientLazy.value.newCall(request).execute()
                val code = response.code
                try {
                    val bodyResponse = response.body.readBodyFromResponse()
                    AppLogger.log("InstagramMediaParser download $newUrl onResponse code $code , $bodyResponse")
                    if (bodyResponse.isNotEmpty()) {
                        // Posts under "/reel/" are tagged "reel" and all others "p". parseMedia
                        // uses the tag to build each entry's key, for example "reel@ABC123".
                        val path = if (url.indexOf("/reel/") >= 0) "reel" else "p"
                        val videoInfo = parseMedia(path, bodyResponse)
                        if (videoInfo.mediaInfos.isEmpty()) {
                            videoInfo.status = 0
                        } else {
                            videoInfo.status = 0
                        }
                        // Overwrites the URL field with the caller's original URL rather than the
                        // modified request URL, so it matches the cache key.
                        videoInfo.url = url
                        MediaSourceUtils.cacheResult(url, videoInfo)
                        return
                    } else {
                        // An empty body is cached with the HTTP code in videoId. For example, an
                        // empty 404 response gives "body_empty_404".
                        MediaSourceUtils.cacheResult(
                            url,
                            VideoInfo(
                                url = url,
                                status = 0,
                                mediaInfos = emptyList(),
                                timestamp = System.currentTimeMillis(),
                                videoId = "body_empty_$code"
                            )
                        )
                        return
                    }
                } catch (e: Throwable) {
                    errorMessage = e.toString()
                }
            } catch (e: Throwable) {
                errorMessage = e.toString()
            }

            // Reached only when reading or parsing threw, because every other path returns
            // earlier. errorMessage then holds the Throwable's toString().
            AppLogger.log("InstagramMediaParser download $url onResponse error : $errorMessage")
            MediaSourceUtils.cacheResult(
                url,
                VideoInfo(
                    url = url,
                    status = 0,
                    mediaInfos = emptyList(),
                    timestamp = System.currentTimeMillis(),
                    videoId = "request_response_error"
                )
            )
        }
    }

    override fun getRequestParams(): Map<String, String> = emptyMap()

    override fun reset() {
    }

    override fun applyRemoteConfig(isFunctionEnabled: Boolean, appRemoteConfig: RemoteConfigValues) {
    }
}
