package app.facebook

import com.google.android.gms.internal.ads.xn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import vf.MediaSourceUtils
import vf.VideoInfo

    fun FBMediaParser.loadUrlWithWebView(url: String) {
        xn.t("FBMediaParser requestWithWebView $webView url $url")
        // Releases any waiter from an earlier load before replacing the latch.
        latch?.countDown()
        webView?.let {
            latch = CountDownLatch(1)
            // Rewrites mobile links to the desktop host before loading.
            val defaultUrl = url.replace("//m.facebook.com", "//www.facebook.com", false)
            webView?.loadUrl(defaultUrl)
            // Waits for the page content, then publishes the parsed result
            GlobalScope.launch(Dispatchers.IO) {
                // Returns false after 20 seconds; publishing still happens, using whatever
                // currentUrl holds then.
                val await = latch!!.await(20, TimeUnit.SECONDS)
                xn.t("FBMediaParser requestWithWebView $await")
                if (!currentUrl.isNullOrEmpty()) {
                    FBMediaParser.parseMetaPage(currentUrl!!).let {
                        it.type = 0
                        // The result of this call is discarded.
                        System.currentTimeMillis()
                        it.url = url
                        MediaSourceUtils.publishResult(url, it)
                    }
                } else {
                    MediaSourceUtils.publishResult(url, VideoInfo(
                        url = url,
                        type = 0,
                        sources = emptyList(),
                        timeout = System.currentTimeMillis(),
                        uniqueKey = "web_view_empty_await_$await"
                    ))
                }
            }
        }
    }
