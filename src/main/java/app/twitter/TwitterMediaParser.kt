/*
 * Resolves Twitter and t.co links to the mp4 variants of a tweet's videos and caches the outcome
 * through MediaSourceUtils.cacheResult. parseUrl first resolves short links by reading their
 * redirect, then extracts the tweet id and makes sure a guest token exists. It fetches the status
 * JSON via fetchTweetJson and requestStatus, parses it into an SDK Tweet with Gson and maps it to
 * MediaInfo entries in tweetMedias. The guest token and its timestamp live in the companion, so
 * all parser instances share them. applyRemoteConfig replaces the request headers and consumer
 * credentials that later requests use.
 */
package app.twitter

import app.media.MediaInfo
import app.media2.MediaSourceParser
import app.media2.MediaSourceUtils
import app.media2.VideoInfo
import app.media2.VideoQuality.readBodyFromResponse
import app.remoteconfig.RemoteConfigValues
import com.google.gson.Gson
import com.twitter.sdk.android.core.TwitterApiClient
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.core.services.StatusesService
import db.ServiceLocator
import app.social.JsonUtils
import logging.AppLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern
import org.json.JSONObject

class TwitterMediaParser : MediaSourceParser() {

    /**
     * Needs a status id of at least 15 digits. Such urls are used directly, and any other url is
     * treated as a short link. For example, "twitter.com/a/status/123" has too few digits, so it
     * goes through the redirect lookup.
     */
    val statusUrlPattern = Regex("twitter.com/.+/status/\\d{15,}")
    /**
     * Every entry is sent as a header. The built-in defaults in fetchGuestToken and requestStatus
     * are added only for keys missing here, and containsKey is case-sensitive.
     */
    var requestHeaders: Map<String, Any> = defaultHeaders
    /**
     * parseUrl uses the API-client fallback only when applyRemoteConfig has set both credentials
     * to non-empty values.
     */
    var consumerKey = ""
    var consumerSecret = ""

    /**
     * The client is built on the first request and reused by this parser instance. Because the
     * factory builds a fresh client on each call, each parser instance gets its own.
     */
    val clientLazy = lazy {
        ClientFactory.instance()
    }


    override fun getName(): String {
        return "twitter"
    }
    override fun matchesUrl(url: String): Boolean {
        for (pattern in twitterUrlPatterns) {
            if (pattern.matcher(url).matches()) {
                return true
            }
        }
        return false
    }


    override fun parseUrl(url: String) {
        try {
            // path is null when the short link gave no redirect or the connection threw.
            // extractTweetId then returns null, and the empty result further down is cached.
            val path = if (statusUrlPattern.containsMatchIn(url)) url else {
                // Short links: read the redirect target without following it
                var location: String? = null
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.instanceFollowRedirects = false
                    val responseCode = connection.responseCode
                    // Only these status codes lead to reading Location. A 200 or a 404 leaves
                    // location null.
                    if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 300
                        || responseCode == 307 || responseCode == 308
                    ) {
                        location = connection.getHeaderField("Location")
                    }
                } catch (e: Exception) {
                }
                location
            }
            // For example, ".../status/1234567890123456789?s=20" gives "1234567890123456789".
            val tweetId = extractTweetId(path)
            val logMsg = "TWMediaParser parseURL $url to tweetID :  $tweetId"
            AppLogger.log(logMsg)

            if (tweetId != null) {
                // The guest token is renewed after two hours
                if (guestToken.isEmpty() || System.currentTimeMillis() - guestTokenTime >= 7200000) {
                    guestToken = fetchGuestToken()
                    guestTokenTime = System.currentTimeMillis()
                }
                // guestToken stays empty when fetchGuestToken got a non-200 response, a missing
                // body, unparsable JSON or no guest_token field.
                if (guestToken.isNotEmpty()) {
                    // On failure fetchTweetJson returns "". Gson then yields no tweet, and
                    // tweetMedias returns an empty list.
                    val mediaJson = fetchTweetJson(guestToken, tweetId)

                    val tweet = Gson().fromJson(mediaJson, Tweet::class.java)
                    val medias = tweetMedias(url, tweetId, tweet)
                    if (medias.isNotEmpty()) {
                        // The thumbnail comes from the first video's media entry. status is 0 for
                        // success and failure alike, so only mediaInfos tells them apart.
                        MediaSourceUtils.cacheResult(url, VideoInfo(videoId = tweetId, thumbnailUrl = medias.first().thumbnail, url = url, status = 0, mediaInfos = medias, timestamp = System.currentTimeMillis()))
                        return
                    }
                } else if (consumerKey.isNotEmpty() && consumerSecret.isNotEmpty()) {
                    // Without a guest token, fall back to the API client
                    twitterClient = ServiceLocator.createTwitterClient(consumerKey, consumerSecret)
                    if (twitterClient != null) {
                        // toLong throws for an empty id, as from ".../status/abc". The catch below
                        // then caches that exception's message as the videoId.
                        val tweetEntity = ((twitterClient!!.getService(StatusesService::class.java)) as StatusesService).show(
                            tweetId.toLong(),
                            false,
                            true,
                            true
                        ).execute()
                        AppLogger.log(
                            "TWMediaParser parseURL use twitter client api ${tweetEntity.code()} , ${tweetEntity.message()} , ${tweetEntity.errorBody()}"
                        )
                        tweetEntity.errorBody()?.let {
                            AppLogger.log("TWMediaParser parseURL err body ${it.readBodyFromResponse()}")
                        } ?: let {
                            tweetEntity.body()?.let {}
                        }
                    }
                }
            }


            // Reached when there is no id, no token and no credentials, or no mp4 variant was
            // found.
            MediaSourceUtils.cacheResult(
                url,
                VideoInfo(url = url, status = 0, mediaInfos = listOf(), timestamp = System.currentTimeMillis(), videoId = "unknown_tweet_id")
            )
        } catch (e: Exception) {
            // Any exception, including network errors from execute, ends here. The message is
            // carried in videoId.
            val logMsg = "parseURL $url err : $e"
            AppLogger.log(logMsg)
            MediaSourceUtils.cacheResult(
                url,
                VideoInfo(url = url, status = 0, mediaInfos = listOf(), timestamp = System.currentTimeMillis(), videoId = e.message ?: "unknown")
            )
        }
    }

    /**
     * Exports defaultHeaders, not the remotely configured requestHeaders, as a JSONObject under
     * TW_REQ_HEADERS. The client config entry is always an empty string.
     */
    override fun getRequestParams(): Map<String, Any>? {
        val tw_req_headers = JSONObject().let {
            try {
                defaultHeaders?.forEach { header -> it.put(header.key, header.value) }

            } catch (e: Exception) {
            }
            it
        }
        return mapOf(
            TW_REQ_HEADERS to tw_req_headers,
            TW_CLIENT_CONFIG to ""
        )
    }

    override fun reset() {
    }

    /**
     * Sends a POST with an empty JSON body. It returns the guest_token field, or "" on a non-200
     * code, a missing body or a parse failure. Exceptions from execute propagate to the caller.
     */
    fun fetchGuestToken(): String {
        val request = Request.Builder().apply {
            url( "https://api.twitter.com/1.1/guest/activate.json")
            // Configured headers go first, and each default follows only if its exact key is
            // absent. A configured "user-agent" in lower case therefore does not suppress the
            // default User-Agent.
            requestHeaders.forEach { header ->
                addHeader(header.key, header.value.toString())
            }
            if (!requestHeaders.containsKey("User-Agent")) {addHeader(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52"
            )}

            if (!requestHeaders.containsKey("Accept")) addHeader("Accept", "*/*")
            if (!requestHeaders.containsKey("te")) addHeader("te", "trailers")
            if (!requestHeaders.containsKey("Content-Type")) addHeader("Content-Type", "application/json;charset=UTF-8")

            if (!requestHeaders.containsKey("Authorization")) addHeader("Authorization", "Bearer YOUR_BEARER_TOKEN")
            method("POST", "".toRequestBody(jsonMediaType))

        }.build()

        val response = clientLazy.value.newCall(request).execute()
        if (response.code == 200) {
            val body = response.body
            if (body != null) {
                val bodyString = body.readBodyFromResponse()
                val logMsg = "getGuestToken response received"
                AppLogger.log(logMsg)
                try {
                    val payloadObj = JSONObject(bodyString)
                    return payloadObj.optString("guest_token", "")
                } catch (_: Exception) {
                }
            }
        }
        return ""
    }

    /**
     * Returns the raw response, so the caller reads its body. For id "123" the url is
     * ".../statuses/show/123.json?tweet_mode=extended". Extended mode is what fills fullText,
     * which tweetMedias uses as the caption.
     */
    fun requestStatus(guestToken: String, id: String): Response {
        val request = Request.Builder().apply {
            url(
                StringBuilder()
                    .apply {
                        append("https://api.twitter.com/1.1/statuses/show/")
                        append(id)
                        append(".json?tweet_mode=extended")
                    }
                    .toString())
            requestHeaders.forEach { header ->
                addHeader(header.key, header.value.toString())
            }
            if (!requestHeaders.containsKey("User-Agent")) {addHeader(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52"
            )}

            if (!requestHeaders.containsKey("Accept")) addHeader("Accept", "*/*")
            if (!requestHeaders.containsKey("te")) addHeader("te", "trailers")
            if (!requestHeaders.containsKey("Content-Type")) addHeader("Content-Type", "application/json;charset=UTF-8")

            if (!requestHeaders.containsKey("Authorization")) addHeader("Authorization", "Bearer YOUR_BEARER_TOKEN")
            // Added after the configured headers regardless of their content.
            addHeader("x-guest-token", guestToken)
            method("GET", null)

        }.build()
        val response = clientLazy.value.newCall(request).execute()
        return response
    }

    /**
     * Returns the status JSON on a 200 response. Otherwise it looks in the error body for an
     * "errors" list and returns "" whenever the body is not such a map.
     */
    fun fetchTweetJson(guestToken: String, id: String): String {
        val response = requestStatus(guestToken, id)
        val body = response.body
        if (response.code == 200 && body != null) {
            return body.readBodyFromResponse()
        } else {
            var shouldRetry = false
            // The returns inside this try exit the whole function with "". A null from parseMap
            // makes the `!!` throw, which the catch also turns into "".
            val errlist: List<*> = try {
                val bodyString = response.body.readBodyFromResponse()
                val logMsg = "showTweetId $id err ${response.code} , $bodyString"
                AppLogger.log(logMsg)
                val errors = JsonUtils.parseMap(bodyString)!!
                if (!errors.containsKey("errors")) {
                    return ""
                }
                val list = errors.get("errors")
                if (list !is List<*>) {
                    return ""
                }
                list
            } catch (_: Exception) {
                return ""
            }
            try {
                // Comparing through Number.toInt accepts whatever numeric type parseMap yields, so
                // 239.0 as a Double still gives 239.
                errlist.forEach { error ->
                    if ((error as? Map<*, *>)?.containsKey("code") == true) {
                        val code = (error as Map<*, *>).get("code")
                        if (code is Number) {
                            if (code.toInt() == 239) {
                                shouldRetry = true
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }

            // Retry once with a fresh guest token when the API reports error code 239
            if (shouldRetry) {
                // This writes to the companion fields, so parseUrl's next call sees the refreshed
                // token. If the refresh returns "", the retry is sent with an empty token, and a
                // non-200 retry falls through to "".
                TwitterMediaParser.guestToken = fetchGuestToken()
                guestTokenTime = System.currentTimeMillis()
                val resp = requestStatus(TwitterMediaParser.guestToken, id)
                if (resp.code == 200) {
                    val body = resp.body
                    if (body != null) {
                        return body.readBodyFromResponse()
                    }
                }
            }
        }
        return ""
    }

    /**
     * Empty config strings leave the current values in place. Non-empty header text replaces
     * requestHeaders entirely. A null from parseMap throws from `!!` to the caller.
     */
    override fun applyRemoteConfig(updated: Boolean, appRemoteConfig: RemoteConfigValues) {
        val reqHeadersText = appRemoteConfig.getString2(TW_REQ_HEADERS)
        if (reqHeadersText.length > 0) {
            val headers = JsonUtils.parseMap(reqHeadersText)
            headers!!.let {
                requestHeaders = it.toMap()
            }
        }
        val clientConfigText = appRemoteConfig.getString2(TW_CLIENT_CONFIG)
        if (clientConfigText.length > 0) {
            val configMap = JsonUtils.parseMap(clientConfigText)
            configMap!!.let {
                // The credentials change only when both keys are present. A JSON null value
                // becomes the text "null" through toString.
                if (it.containsKey("consumer_key") && it.containsKey("consumer_secret")) {
                    consumerKey = it["consumer_key"].toString()
                    consumerSecret = it["consumer_secret"].toString()
                }
            }
        }

    }

    companion object {
        /**
         * These are the starting requestHeaders and also what getRequestParams exports.
         */
        val defaultHeaders = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52",
            "Authorization" to "Bearer YOUR_BEARER_TOKEN"
        )


        val twitterUrlPatterns = listOf(
            Pattern.compile("https?://.*twitter\\.com/.*"),
            Pattern.compile("https?://t.co/.*")
        )


        /**
         * Media type of the empty POST body in fetchGuestToken.
         */
        val jsonMediaType = "application/json; charset=utf-8".toMediaType()

        init {
            // Resolution patterns, compiled but not kept
            Regex("\\d{3,4}p")
            Regex("\\d{3,4}x\\d{3,4}")
        }


        /**
         * These keys serve both as remote config lookup names and as keys of the getRequestParams
         * map.
         */
        const val TW_CLIENT_CONFIG = "tw_client_config"
        const val TW_REQ_HEADERS = "tw_req_headers"

        /**
         * Shared by every parser instance. parseUrl and fetchTweetJson both renew it together with
         * guestTokenTime.
         */
        var guestToken = ""
        var guestTokenTime: Long = 0L
        var twitterClient: TwitterApiClient? = null

        /**
         * Finds the size in a variant url. ".../vid/1280x720/a.mp4" gives "1280x720", and no match
         * gives "".
         */
        private val resolutionPattern = Regex("\\d{3,4}x\\d{3,4}")

        /**
         * One entry per mp4 variant of each video in the tweet; the variant's url carries its size.
         */
        fun tweetMedias(url: String, tweetId: String, tweet: Tweet?): List<MediaInfo> =
            tweet?.extendedEntities?.media.orEmpty().filter { it.videoInfo != null }.flatMap { media ->
                media.videoInfo!!.variants.orEmpty().filter { it.contentType == "video/mp4" }.map {
                    MediaInfo(
                        key = "$tweetId@${it.bitrate}",
                        caption = tweet?.fullText.orEmpty(),
                        source = "twitter",
                        videoUrl = it.url,
                        audioUrl = "",
                        type = it.contentType,
                        resolutionLabel = resolutionPattern.find(it.url)?.value.orEmpty(),
                        thumbnail = media.mediaUrlHttps.orEmpty(),
                        duration = media.videoInfo.durationMillis,
                        mediaSourceFrom = url
                    )
                }
            }

        @JvmStatic
        fun extractTweetId(url: String?): String? {
            if (url == null || url.isEmpty()) return null
            var tweetId: String? = null
            url.indexOf("/status/").takeIf { it >= 0 }?.let {
                val id = url.substring(it + "/status/".length)
                val nextNonDigit = Regex("[^\\d]").find(id, 0)
                tweetId = nextNonDigit?.let {
                    id.substring(0, it.range.first)
                } ?: id
            }
            return tweetId
        }
    }


}
