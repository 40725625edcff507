package app.twitter

import app.remoteconfig.RemoteConfigValues
import com.facebook.internal.d0_2
import com.google.android.gms.internal.ads.xn
import com.twitter.sdk.android.core.models.f_2
import com.twitter.sdk.android.core.services.StatusesService
import db.ServiceLocator
import ih.j_2
import ih.y_2
import app.social.JsonUtils
import uh.e0
import uh.j0_2
import vf.MediaParser
import vf.MediaSourceUtils
import vf.ParserUtils
import vf.VideoInfo
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern
import org.json.JSONObject

class TwitterMediaParser : MediaParser() {

    /**
     * Needs at least 15 digits after "/status/". Shorter ids go through the redirect lookup below
     * instead.
     */
    val statusUrlPattern = j_2("twitter.com/.+/status/\\d{15,}")
    var requestHeaders: Map<String, Any> = defaultHeaders
    var consumerKey = ""
    var consumerSecret = ""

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
            // A URL that does not match resolves to the Location header or to null. Null makes
            // extractTweetId return null, so only the placeholder result is posted.
            val path = if (statusUrlPattern.b(url)) url else {
                // Short links: read the redirect target without following it
                var location: String? = null
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    // Redirects are turned off so the Location header of the short link can be
                    // read. Any network error leaves location null.
                    connection.instanceFollowRedirects = false
                    val responseCode = connection.responseCode
                    if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 300
                        || responseCode == 307 || responseCode == 308
                    ) {
                        location = connection.getHeaderField("Location")
                    }
                } catch (e: Exception) {
                }
                location
            }
            val tweetId = extractTweetId(path)
            val logMsg = "TWMediaParser parseURL $url to tweetID :  $tweetId"
            xn.t(logMsg)

            if (tweetId != null) {
                // The guest token is renewed after two hours
                if (guestToken.isEmpty() || System.currentTimeMillis() - guestTokenTime >= 7200000) {
                    guestToken = fetchGuestToken()
                    guestTokenTime = System.currentTimeMillis()
                }
                // An empty token means fetchGuestToken failed, so this falls to the consumer key
                // branch.
                if (guestToken.isNotEmpty()) {
                    val mediaJson = fetchTweetJson(guestToken, tweetId)

                    val tweet = com.google.gson.i_2().c(f_2::class.java, mediaJson)
                } else if (consumerKey.isNotEmpty() && consumerSecret.isNotEmpty()) {
                    // Without a guest token, fall back to the API client
                    twitterClient = ServiceLocator.createTwitterClient(consumerKey, consumerSecret)
                    if (twitterClient != null) {
                        val tweetEntity = ((twitterClient!!.a(StatusesService::class.java)) as StatusesService).show(
                            tweetId.toLong(),
                            false,
                            true,
                            true
                        ).b()
                        xn.t(
                            "TWMediaParser parseURL use twitter client api ${tweetEntity.b.b()} , ${tweetEntity.b.d} , ${tweetEntity.d}"
                        )
                        tweetEntity.d?.let {
                            xn.t("TWMediaParser parseURL err body ${ParserUtils.readBody(it)}")
                        } ?: let {
                            tweetEntity.c?.let {}
                        }
                    }
                }
            }


            // A result is posted whatever happened above. It always carries zero, an empty list
            // and the fixed id text.
            MediaSourceUtils.postResult(
                url,
                VideoInfo(url = url, 0, listOf<String>(), System.currentTimeMillis(), "unknown_tweet_id")
            )
        } catch (e: Exception) {
            // Any exception, including a null from the !! calls, posts the exception message
            // instead.
            val logMsg = "parseURL $url err : $e"
            xn.t(logMsg)
            MediaSourceUtils.postResult(
                url,
                VideoInfo(url = url, 0, listOf<String>(), System.currentTimeMillis(), e.message ?: "unknown")
            )
        }
    }

    override fun getRequestParams(): Map<String, Any>? {
        val tw_req_headers = JSONObject().let {
            try {
                // This reads defaultHeaders, not requestHeaders, so headers set by remote config
                // never appear here.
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

    fun fetchGuestToken(): String {
        val request = e0().apply {
            f( "https://api.twitter.com/1.1/guest/activate.json")
            // Configured headers are added first. The defaults below are added only when the exact
            // key is absent, and containsKey is case-sensitive.
            requestHeaders.forEach { header ->
                a(header.key, header.value.toString())
            }
            if (!requestHeaders.containsKey("User-Agent")) {a(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52"
            )}

            if (!requestHeaders.containsKey("Accept")) a("Accept", "*/*")
            if (!requestHeaders.containsKey("te")) a("te", "trailers")
            if (!requestHeaders.containsKey("Content-Type")) a("Content-Type", "application/json;charset=UTF-8")

            if (!requestHeaders.containsKey("Authorization")) a("Authorization", "Bearer YOUR_BEARER_TOKEN")
            // Posts an empty JSON body.
            d("POST", com.twitter.sdk.android.core.models.a_2.h(jsonMediaType, ""))

        }.b()

        val response = clientLazy.value.c(request).g()
        if (response.d == 200) {
            val body = response.g
            if (body != null) {
                val bodyString = ParserUtils.readBody(body)
                val logMsg = "getGuestToken response received"
                xn.t(logMsg)
                try {
                    val payloadObj = JSONObject(bodyString)
                    // A reply without "guest_token" also yields an empty string.
                    return payloadObj.optString("guest_token", "")
                } catch (_: Exception) {
                }
            }
        }
        // A non-200 status, a missing body or unparsable JSON all return an empty string, which
        // callers treat as having no token.
        return ""
    }

    fun requestStatus(guestToken: String, id: String): j0_2 {
        val request = e0().apply {
            f(
                StringBuilder()
                    .apply {
                        append("https://api.twitter.com/1.1/statuses/show/")
                        append(id)
                        append(".json?tweet_mode=extended")
                    }
                    .toString())
            requestHeaders.forEach { header ->
                a(header.key, header.value.toString())
            }
            if (!requestHeaders.containsKey("User-Agent")) {a(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52"
            )}

            if (!requestHeaders.containsKey("Accept")) a("Accept", "*/*")
            if (!requestHeaders.containsKey("te")) a("te", "trailers")
            if (!requestHeaders.containsKey("Content-Type")) a("Content-Type", "application/json;charset=UTF-8")

            if (!requestHeaders.containsKey("Authorization")) a("Authorization", "Bearer YOUR_BEARER_TOKEN")
            // The guest token is always added, even when it is empty.
            a("x-guest-token", guestToken)
            d("GET", null)

        }.b()
        val response = clientLazy.value.c(request).g()
        return response
    }

    fun fetchTweetJson(guestToken: String, id: String): String {
        // The caller receives an empty string on every failure, never an exception from the
        // error-handling path.
        val response = requestStatus(guestToken, id)
        val body = response.g
        if (response.d == 200 && body != null) {
            return ParserUtils.readBody(body)
        } else {
            var shouldRetry = false
            // If the error body is not a JSON map with an "errors" list, the method returns an
            // empty string without retrying.
            val errlist: List<*> = try {
                val bodyString = ParserUtils.readBody(response.g)
                val logMsg = "showTweetId $id err ${response.d} , $bodyString"
                xn.t(logMsg)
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
                errlist.forEach { error ->
                    if ((error as? Map<*, *>)?.containsKey("code") == true) {
                        val code = (error as Map<*, *>).get("code")
                        if (code is Number) {
                            // Only code 239 sets the retry flag. Other codes, or non-numeric
                            // codes, end in an empty string.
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
                // The single retry replaces the shared token for every instance, even if the new
                // fetch returned an empty string.
                TwitterMediaParser.guestToken = fetchGuestToken()
                guestTokenTime = System.currentTimeMillis()
                val resp = requestStatus(TwitterMediaParser.guestToken, id)
                if (resp.d == 200) {
                    val body = resp.g
                    if (body != null) {
                        return ParserUtils.readBody(body)
                    }
                }
            }
        }
        return ""
    }

    override fun applyRemoteConfig(updated: Boolean, appRemoteConfig: RemoteConfigValues) {
        val reqHeadersText = appRemoteConfig.getString(TW_REQ_HEADERS)
        // An empty value keeps the current headers. JSON that parses to null throws here.
        if (reqHeadersText.length > 0) {
            val headers = JsonUtils.parseMap(reqHeadersText)
            headers!!.let {
                requestHeaders = it.toMap()
            }
        }
        val clientConfigText = appRemoteConfig.getString(TW_CLIENT_CONFIG)
        if (clientConfigText.length > 0) {
            val configMap = JsonUtils.parseMap(clientConfigText)
            configMap!!.let {
                // Both keys must be present. If either is missing, the earlier values stay.
                if (it.containsKey("consumer_key") && it.containsKey("consumer_secret")) {
                    consumerKey = it["consumer_key"].toString()
                    consumerSecret = it["consumer_secret"].toString()
                }
            }
        }

    }

    companion object {
        val defaultHeaders = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52",
            "Authorization" to "Bearer YOUR_BEARER_TOKEN"
        )


        /**
         * matchesUrl needs a full match against one of these patterns. The dot in the t.co pattern
         * is unescaped, so it matches any character.
         */
        val twitterUrlPatterns = listOf(
            Pattern.compile("https?://.*twitter\\.com/.*"),
            Pattern.compile("https?://t.co/.*")
        )


        val jsonMediaType = d0_2.p("application/json; charset=utf-8")

        init {
            // Resolution patterns, compiled but not kept
            j_2("\\d{3,4}p")
            j_2("\\d{3,4}x\\d{3,4}")
        }


        const val TW_CLIENT_CONFIG = "tw_client_config"
        const val TW_REQ_HEADERS = "tw_req_headers"

        var guestToken = ""
        var guestTokenTime: Long = 0L
        var twitterClient: com.twitter.sdk.android.core.j_2? = null

        @JvmStatic
        fun extractTweetId(url: String?): String? {
            if (url == null || url.isEmpty()) return null
            var tweetId: String? = null
            // The id is the digits right after "/status/", cut at the first non-digit. For
            // example, ".../status/1234567890123456789?s=20" gives "1234567890123456789". If no
            // non-digit follows, the whole remainder is used.
            y_2.u(url, "/status/",0,false,6).takeIf { it >= 0 }?.let {
                val id = url.substring(it + "/status/".length)
                val nextNonDigit = j_2("[^\\d]").a(0,id)
                // If text after "/status/" starts with a non-digit, the id is empty rather than
                // null.
                tweetId = nextNonDigit?.let {
                    id.substring(0, it.a().a)
                } ?: id
            }
            return tweetId
        }
    }


}
