/*
 * Finds downloadable media behind Facebook, fb.watch and fb.gg links. It loads the page in a
 * WebView built on the main thread with JavaScript and DOM storage turned on. An FBJSWebContent
 * interface and a MediaWebViewClient are attached to that WebView. parseMetaPage reads the video
 * id, the thumbnail and the escaped DASH manifest out of the page content. It converts the
 * manifest XML to JSON and builds one MediaInfo per video representation, each paired with the
 * first audio representation.
 */
package app.facebook

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import app.media.MediaInfo
import app.media2.MediaSourceParser
import app.media2.VideoInfo
import app.remoteconfig.RemoteConfigValues
import app.social.JsonUtils
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.factory.facebook.`FBMediaParser$Companion$FacebookJSWebContent`
import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern

/**
 * Facebook pages are read in a hidden WebView (the page needs the logged-in cookies); the page's
 * HTML comes back through the FBJSWebContent interface and its DASH manifest gives the media.
 */
class FBMediaParser : MediaSourceParser() {

    /**
     * Built on the main thread by the first parseUrl and reused by later calls.
     */
    var webView: WebView? = null
    var pageLatch: CountDownLatch? = null
    var pageContent: String? = null

    /**
     * Page resources that MediaWebViewClient answers with an empty response.
     */
    val skippedExtensions = listOf(".jpg", ".jpeg", ".png", ".gif", ".webp", ".woff", ".woff2", ".ttf")

    override fun getName(): String = "facebook"

    /**
     * A URL must match one of URL_PATTERNS as a whole, so the scheme has to start the string.
     */
    override fun matchesUrl(url: String): Boolean = URL_PATTERNS.any { it.matcher(url).matches() }

    @SuppressLint("SetJavaScriptEnabled")
    override fun parseUrl(url: String) {
        // The WebView lives on the main thread; the wait for the page runs off it.
        Handler(Looper.getMainLooper()).post {
            // The WebView, its client and its JavaScript interface are set up only once. Later
            // URLs load in the same view.
            if (webView == null) {
                // The double-bang throws if the application instance is not set yet.
                webView = WebView(VideoDownloaderApplication.instance!!).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = MediaWebViewClient(this@FBMediaParser)
                    addJavascriptInterface(`FBMediaParser$Companion$FacebookJSWebContent`(this@FBMediaParser), "FBJSWebContent")
                }
            }
            // pageContent is cleared before each load, so nothing from an earlier URL is left in
            // it.
            pageContent = null
            loadUrlWithWebView(url)
        }
    }

    override fun getRequestParams(): Map<String, Any>? = null

    override fun reset() {
        // Releases any thread waiting on pageLatch. Does nothing when no latch is set or its count
        // is already zero.
        pageLatch?.countDown()
    }

    override fun applyRemoteConfig(updated: Boolean, appRemoteConfig: RemoteConfigValues) {
    }

    companion object {
        val URL_PATTERNS = listOf(
            Pattern.compile("https?://.*facebook\\.com/.*"),
            Pattern.compile("https?://.*fb\\.watch/.*"),
            Pattern.compile("https?://.*fb\\.gg/.*")
        )

        /**
         * Captures the dash_manifest string value still escaped. The group accepts backslash
         * escapes, so an escaped quote does not end the match.
         */
        private val manifestPattern = Pattern.compile("\"dash_manifest\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"")
        /**
         * The video_id must be a quoted run of digits.
         */
        private val videoIdPattern = Pattern.compile("\"video_id\"\\s*:\\s*\"(\\d+)\"")
        /**
         * Captures the uri inside the first thumbnailImage object, using the same escape-aware
         * string capture.
         */
        private val thumbnailPattern = Pattern.compile("\"thumbnailImage\"\\s*:\\s*\\{\\s*\"uri\"\\s*:\\s*\"((?:\\\\.|[^\"\\\\])*)\"")

        /**
         * Reads the DASH manifest out of the page: one entry per video representation, each with
         * the first audio representation to merge with. No manifest gives an empty list.
         */
        fun parseMetaPage(content: String): VideoInfo {
            val medias = mutableListOf<MediaInfo>()
            // Only the first match is used. Without a video_id the id is empty, so keys start with
            // "@". With id "123" and representation "v1", the key is "123@v1".
            val videoId = videoIdPattern.matcher(content).let { if (it.find()) it.group(1)!! else "" }
            val thumbnail = thumbnailPattern.matcher(content).let { if (it.find()) unescape(it.group(1)!!) else "" }
            val manifest = manifestPattern.matcher(content)
            if (manifest.find()) {
                val duration = FacebookVideoPatterns.parseDuration(content)
                // The manifest is unescaped from its JSON string form before being parsed as XML.
                // Only the JSONObject entries of the collected representations are kept.
                val representations = JsonUtils.instance.collectRepresentations(xmlToJson(unescape(manifest.group(1)!!)), true)
                    .filterIsInstance<JSONObject>()
                // Audio is chosen once, as the first representation whose mimeType starts with
                // "audio". If there is none, every entry gets an empty audioUrl.
                val audio = representations.firstOrNull { it.optString("mimeType").startsWith("audio") }
                // Missing width or height reads as 0 through optInt. For example, 1280 by 720
                // gives "1280x720", and no attributes give "0x0".
                representations.filter { it.optString("mimeType").startsWith("video") }.forEach {
                    medias.add(
                        MediaInfo(
                            key = "$videoId@${it.optString("id")}",
                            source = "facebook",
                            videoUrl = it.optString("BaseURL"),
                            audioUrl = audio?.optString("BaseURL") ?: "",
                            type = it.optString("mimeType"),
                            qualityLabel = it.optString("FBQualityLabel"),
                            resolutionLabel = "${it.optInt("width")}x${it.optInt("height")}",
                            thumbnail = thumbnail,
                            duration = duration
                        )
                    )
                }
            }
            // Status is 0 whether or not a manifest was found. An empty mediaInfos list is what
            // marks a page with no media.
            return VideoInfo(videoId = videoId, thumbnailUrl = thumbnail, status = 0, mediaInfos = medias, timestamp = System.currentTimeMillis())
        }

        /**
         * Unescapes by parsing the text as the only string of a JSON array. For example, a\/b
         * becomes a/b.
         */
        private fun unescape(text: String): String = JSONArray("[\"$text\"]").getString(0)

        /**
         * Elements become objects keyed by tag (repeated tags an array), attributes become keys and
         * an element's text becomes its value.
         */
        private fun xmlToJson(xml: String): JSONObject {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(xml.reader())
            // The stack starts with a root object. Each new element is accumulated into its parent
            // under its tag, which turns a repeated tag into an array. It is then pushed so that
            // its children go into it.
            val stack = ArrayDeque<JSONObject>().apply { add(JSONObject()) }
            val text = StringBuilder()
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        val element = JSONObject()
                        for (i in 0 until parser.attributeCount) element.put(parser.getAttributeName(i), parser.getAttributeValue(i))
                        stack.last().accumulate(parser.name, element)
                        stack.add(element)
                        // Text is reset at each start tag so that a parent's text before a child
                        // is dropped.
                        text.setLength(0)
                    }
                    XmlPullParser.TEXT -> text.append(parser.text)
                    XmlPullParser.END_TAG -> {
                        val element = stack.removeLast()
                        val value = text.toString().trim()
                        // Text is stored only for an element with no attributes and no children.
                        // It replaces that element's empty object in the parent, or the array's
                        // last entry for a repeated tag. For example, <BaseURL>u</BaseURL> becomes
                        // "BaseURL": "u".
                        if (value.isNotEmpty() && element.length() == 0) {
                            val parent = stack.last()
                            val current = parent.get(parser.name)
                            if (current is JSONArray) current.put(current.length() - 1, value) else parent.put(parser.name, value)
                        }
                        // Cleared after each end tag so that text after a child is not given to
                        // the next element.
                        text.setLength(0)
                    }
                }
            }
            // The root object, which holds the document element under its own tag name.
            return stack.first()
        }
    }
}
