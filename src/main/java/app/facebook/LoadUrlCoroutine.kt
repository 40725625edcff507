/*
 * Loads a page in the parser's WebView, then waits on a background coroutine for pageLatch, up to
 * 20 seconds. It caches a VideoInfo under the original url, parsed from pageContent, or an empty
 * one if none arrived. When webView is null, nothing is loaded or cached.
 */
package app.facebook

import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import app.media2.MediaSourceUtils
import app.media2.VideoInfo

    fun FBMediaParser.loadUrlWithWebView(url: String) {
        AppLogger.log("FBMediaParser requestWithWebView $webView url $url")
        // Releases any coroutine still waiting on the previous latch before a new latch replaces
        // it.
        pageLatch?.countDown()
        webView?.let {
            pageLatch = CountDownLatch(1)
            val defaultUrl = url.replace("//m.facebook.com", "//www.facebook.com", false)
            webView?.loadUrl(defaultUrl)
            // Waits for the page content, then publishes the parsed result
            GlobalScope.launch(Dispatchers.IO) {
                // await is false on timeout and ends up in the empty result's videoId, giving
                // web_view_empty_await_false.
                val await = pageLatch!!.await(20, TimeUnit.SECONDS)
                AppLogger.log("FBMediaParser requestWithWebView $await")
                if (!pageContent.isNullOrEmpty()) {
                    FBMediaParser.parseMetaPage(pageContent!!).let {
                        it.status = 0
                        System.currentTimeMillis()
                        it.url = url
                        MediaSourceUtils.cacheResult(url, it)
                    }
                } else {
                    MediaSourceUtils.cacheResult(url, VideoInfo(
                        url = url,
                        status = 0,
                        mediaInfos = emptyList(),
                        timestamp = System.currentTimeMillis(),
                        videoId = "web_view_empty_await_$await"
                    ))
                }
            }
        }
    }
