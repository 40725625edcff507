/*
 * A WebViewClient for the parser's page loads. When a page finishes, it flushes cookies and passes
 * the document's HTML to the FBJSWebContent JavaScript interface. It also blocks requests whose
 * URL contains any of the parser's skipped extensions, ignoring case.
 */
package app.facebook

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class MediaWebViewClient(val parser: FBMediaParser): WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Writes cookies set during this page, such as a login, to persistent storage.
        CookieManager.getInstance().flush()
        // Hands the rendered page HTML to the JavaScript bridge
        view?.evaluateJavascript("(function() {FBJSWebContent.onPageFinished('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');})();", null)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString()
        // Requests matching a skipped extension get an empty response
        for (ext in parser.skippedExtensions) if (url?.contains(ext, true) == true) return WebResourceResponse(null, null, null)
        // Requests with a null URL or no matching extension load normally.
        return super.shouldInterceptRequest(view, request)
    }
}
