/*
 * JavaScript interface object. Page script calls onPageFinished with the page content, which is
 * stored on the FBMediaParser, and the parser's pageLatch is counted down if it is set.
 */
package com.video.downloader.factory.facebook

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.facebook.FBMediaParser

@Keep
class `FBMediaParser$Companion$FacebookJSWebContent`(private val mediaParser: FBMediaParser) {

    @Keep
    @JavascriptInterface
    fun onPageFinished(content: String) {
        mediaParser.pageContent = content
        mediaParser.pageLatch?.countDown()
    }
}
