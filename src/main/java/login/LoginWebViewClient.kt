package login

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import app.facebook.LoginState
import com.all.social.video.downloader.R

/**
 * Keeps the login page in the web view and, after each page, saves the cookies and publishes the
 * login state read from them (logged in = a c_user cookie).
 */
class LoginWebViewClient(val activity: Activity, val webView: WebView) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Shown on every page start and hidden again when the page finishes.
        activity.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
        // Flushed first, so the state below is read from cookies already on disk.
        CookieManager.getInstance().flush()
        // Only a change of state counts as the user's doing (a login or a logout on the page).
        val state = LoginState.readResult(true).state
        // The second value is true only when the state differs from the last published one.
        LoginState.loginState.value = LoginState.Result(state, state != LoginState.loginState.value?.state)
    }
}
