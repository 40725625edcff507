/*
 * Sends a media URL to the first parser whose matchesUrl accepts it and keeps per-URL results in a
 * shared cache. cacheResult stores a VideoInfo and posts the URL on updates, so observers know
 * which cache entry to re-read. Until then, getOrCreateResult supplies a placeholder with status 1
 * and no media. Smaller helpers compare source names, check URL syntax and trim Facebook URLs.
 */
package app.media2

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import app.facebook.FBMediaParser
import app.media.MediaInfo
import app.media.parser.InstagramMediaParser
import app.media.tiktok.TikTokMediaParser
import app.twitter.TwitterMediaParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.util.concurrent.ConcurrentHashMap

object MediaSourceUtils {

    /**
     * Order matters: find takes the first match, so Facebook is tried first and Instagram last.
     */
    val parsers = listOf<MediaSourceParser>(FBMediaParser(), TwitterMediaParser(), TikTokMediaParser(), InstagramMediaParser())
    /**
     * Keyed by the URL string exactly as passed to cacheResult or getOrCreateResult.
     */
    val mediaResultCache = ConcurrentHashMap<String, VideoInfo>()
    val updates = MutableLiveData<String>()

    /**
     * Keyed by source string in insertion order; nothing in this object writes it.
     */
    val mediaInfoBySource = LinkedHashMap<String, List<MediaInfo>>()

    fun getMediaInfo(mediaSource: String): List<MediaInfo>? = mediaInfoBySource[mediaSource]

    /**
     * Returns the matching parser's getName, or null for an unparsable URL or no match.
     */
    fun resolveMediaSource(url: String): String? {
        return if (isValidUrl(url)) {
            parsers.find {
                it.matchesUrl(url)
            }?.getName()
        } else null
    }

    /**
     * These checks are exact and case-sensitive.
     */
    fun isFacebookSource(source: String): Boolean = "facebook" == source

    fun isTwitterSource(source: String): Boolean = "twitter" == source

    fun isTikTokSource(source: String): Boolean = "tiktok" == source

    fun isInstagramSource(source: String): Boolean = "instagram" == source

    /**
     * The WebView cookies of a Facebook download (the logged-in session); other sources send none.
     */
    fun getCookies(source: String): String? =
        if (isFacebookSource(source)) runCatching { CookieManager.getInstance().getCookie("https://m.facebook.com") }.getOrNull() else null

    fun isSupportedUrl(url: String): Boolean {
        return if (isValidUrl(url)) {
            parsers.any { it.matchesUrl(url) }
        } else {
            false
        }
    }

    /**
     * A URL is valid only when OkHttp's toHttpUrl parses it, which requires an http or https
     * scheme.
     */
    fun isValidUrl(url: String): Boolean = runCatching {
        url.toHttpUrl()
        true
    }.getOrElse { false }

    fun extractFacebookVideoPath(url: String, mediaInfo: List<MediaInfo>): String? {
        return if (mediaInfo.find { mediaInfo ->
                mediaInfo.hasVideo() && mediaInfo.hasAudio() && (mediaInfo.videoUrl.contains("webm") || mediaInfo.audioUrl.contains("webm"))
            }?.let {
                isFacebookSource(it.source)
            } == true) {
            url
                .replace("https://", "")
                .replace("http://", "")
                .replace("fb.watch/", "")
                .replace("m.facebook.com/", "")
                .replace("facebook.com/", "")
                .replace("/\\?.+".toRegex(), "")
        } else null
    }

    fun cacheResult(url: String, mediaParserResult: VideoInfo): Unit {
        mediaResultCache[url] = mediaParserResult
        // postValue can be called from any thread, but quick successive posts may reach observers
        // as just the latest URL.
        updates.postValue(url)
    }

    /**
     * Runs the parser that matches url; it publishes its result through cacheResult.
     */
    fun fetch(url: String) {
        // Unlike isSupportedUrl, this skips the isValidUrl check, and a URL with no matching
        // parser does nothing.
        parsers.find { it.matchesUrl(url) }?.parseUrl(url)
    }

    fun getOrCreateResult(url: String): VideoInfo {
        val default: VideoInfo = VideoInfo(
            url = url,
            status = 1,
            mediaInfos = emptyList(),
            timestamp = System.currentTimeMillis()
        )
        // An existing entry is returned unchanged, so this never replaces a stored result.
        return mediaResultCache.getOrPut(url) {
            default
        }
    }
}
