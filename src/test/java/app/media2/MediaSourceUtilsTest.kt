/*
 * Fetches Instagram, t.co, TikTok and Facebook links through MediaSourceUtils, with the shared
 * StandInSites server answering every request, and checks the media infos cached for each URL.
 * Each test first puts the post it needs into the server's maps, then fetches and waits on the
 * main looper for the result to be stored. Facebook takes extra steps through its parser's WebView
 * before the result appears.
 */
package app.media2

import android.os.Looper
import android.webkit.WebView
import app.facebook.FBMediaParser
import com.video.downloader.factory.facebook.`FBMediaParser$Companion$FacebookJSWebContent`
import download.MediaDownloadManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * With Conscrypt off, TLS goes through the JVM's own provider, which reads the trust store that
 * StandInSites sets.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MediaSourceUtilsTest {
    /**
     * The one server for the run. Entries put into its maps are never removed, so they stay in
     * place for later tests.
     */
    private val sites = StandInSites.shared

    private fun fetched(url: String): VideoInfo {
        MediaSourceUtils.fetch(url)
        // The notice is posted to the main looper: a post left pending would hold back every later one.
        shadowOf(Looper.getMainLooper()).idle()
        // getValue throws if no result was stored for the URL, so a fetch still running after the
        // idle fails the test here.
        return MediaSourceUtils.mediaResultCache.getValue(url)
    }

    @Test
    fun instagramPostGivesItsVideo() {
        sites.instagramPosts["ABC123"] = StandInSites.Video("https://cdn.instagram.test/abc.mp4", 1080, 1920)
        val insta = fetched("https://www.instagram.com/reel/ABC123/")
        assertEquals(listOf("https://cdn.instagram.test/abc.mp4"), insta.mediaInfos.map { it.videoUrl })
        // The key joins the link's post type and its shortcode, and the label is the given width
        // by height.
        assertEquals("reel@ABC123", insta.mediaInfos[0].key)
        assertEquals("1080x1920", insta.mediaInfos[0].resolutionLabel)
        // The post's "type@shortcode" opens the original; the file is named as the other sites' are.
        assertEquals("reel@ABC123", insta.mediaInfos[0].mediaSourceFrom)
        MediaDownloadManager.fillFileName(insta.mediaInfos[0])
        // The name must be instagram_, then eight digits, an underscore, six digits and .mp4.
        assertTrue(insta.mediaInfos[0].fileName, insta.mediaInfos[0].fileName.matches(Regex("instagram_\\d{8}_\\d{6}\\.mp4")))
    }

    @Test
    fun tweetBehindAShortLinkGivesEachVariant() {
        sites.twitterShortLinks["xyz"] = "https://twitter.com/someone/status/1234567890123456789"
        sites.tweets["1234567890123456789"] = listOf(
            StandInSites.Video("https://video.twimg.test/vid/1280x720/a.mp4", 1280, 720, 2176000),
            StandInSites.Video("https://video.twimg.test/vid/480x270/b.mp4", 480, 270, 256000)
        )
        val tweet = fetched("https://t.co/xyz")
        // The short link's 301 leads to the tweet, whose two variants come back in the order the
        // server lists them.
        assertEquals(listOf("1280x720", "480x270"), tweet.mediaInfos.map { it.resolutionLabel })
        assertTrue(tweet.mediaInfos.all { MediaSourceUtils.isTwitterSource(it.source) })
    }

    @Test
    fun tiktokVideoGivesItsPlayUrl() {
        sites.tiktokVideos["7000000000000000001"] = StandInSites.Video("https://v16.tiktok.test/t.mp4", 576, 1024, quality = "540p")
        val tiktok = fetched("https://www.tiktok.com/@dancer/video/7000000000000000001")
        assertEquals("https://v16.tiktok.test/t.mp4", tiktok.mediaInfos.single().videoUrl)
        // The source joins the user after the @ in the link with the video id.
        assertEquals("dancer@7000000000000000001", tiktok.mediaInfos.single().mediaSourceFrom)
    }

    @Test
    fun facebookPageIsReadThroughTheHiddenWebView() {
        val url = "https://m.facebook.com/watch/?v=123456789"
        sites.facebookVideos["/watch/"] = listOf(
            StandInSites.Video("https://video.fbcdn.test/hd.mp4", 1280, 720, quality = "720p"),
            StandInSites.Video("https://video.fbcdn.test/sd.mp4", 640, 360, quality = "360p")
        ) to "https://video.fbcdn.test/audio.mp4"
        val parser = MediaSourceUtils.parsers.filterIsInstance<FBMediaParser>().single()
        MediaSourceUtils.fetch(url)
        shadowOf(Looper.getMainLooper()).idle()
        // The parser's WebView exists only once the fetch has run on the main looper.
        val webView: WebView = parser.webView!!
        // Robolectric runs no page script: the page's own call to the JS interface is made here.
        val loaded = shadowOf(webView).lastLoadedUrl
        assertEquals("https://www.facebook.com/watch/?v=123456789", loaded)
        // OkHttp uses the JVM's default proxy settings, so this request also reaches the server
        // and gets the page the WebView would have shown.
        val page = OkHttpClient().newCall(Request.Builder().url(loaded).build()).execute().body!!.string()
        (shadowOf(webView).getJavascriptInterface("FBJSWebContent") as `FBMediaParser$Companion$FacebookJSWebContent`).onPageFinished(page)
        val deadline = System.currentTimeMillis() + 10_000
        // Awaited until the notice lands on the main looper: a post left pending would hold back every later one.
        while (MediaSourceUtils.updates.value != url && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val result = MediaSourceUtils.mediaResultCache.getValue(url)
        assertEquals(listOf("720p", "360p"), result.mediaInfos.map { it.qualityLabel })
        // The 12.5-second duration in the page's manifest comes back as 12,500 milliseconds.
        assertTrue(result.mediaInfos.all { it.audioUrl == "https://video.fbcdn.test/audio.mp4" && it.duration == 12_500L })
    }

    @Test
    fun linksWithNoMediaGiveAnEmptyResult() {
        val insta = fetched("https://www.instagram.com/p/MISSING/")
        assertTrue(insta.mediaInfos.isEmpty())
        // The server answers a missing post with a 404, which is expected to show in the video id.
        assertEquals("body_empty_404", insta.videoId)
        assertTrue(fetched("https://twitter.com/someone/status/1999999999999999999").mediaInfos.isEmpty())
        assertTrue(fetched("https://www.tiktok.com/@dancer/video/1").mediaInfos.isEmpty())
    }
}
