/*
 * Hosts a login web page in a WebView and closes on request. onCreate inflates a WebView from a
 * view stub, configures it, attaches the login clients, and loads the URL from the "load_url"
 * extra or a default page. When the "dismiss_when_logged_in" extra is true, it observes the shared
 * LoginState LiveData and finishes once the state reads logged in. onDestroy removes that
 * observer. Back presses step through the WebView history before leaving the activity.
 */
package com.video.downloader.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding2.WebViewBinding
import com.all.social.video.downloader.R
import app.facebook.LoginState
import login.LoginWebChromeClient
import login.LoginWebViewClient

class LoginActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Stays null if stub inflation fails, which is why onBackPressed uses safe calls.
     */
    var webView: WebView? = null
    lateinit var binding: WebViewBinding

    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only the close button finishes the activity; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnClose) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.topBarLayout.container.visibility = View.VISIBLE
        supportActionBar?.hide()
        binding.setClickListener(this)
        binding.btnClose.setOnClickListener(this)

        // API 21 and 22 get a separate WebView layout; every other API level uses the standard
        // one.
        val isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
        val layoutId = if (isLollipop) R.layout.layout_lollipop_webview else R.layout.layout_webview

        // A missing stub, any exception during inflation, or a failed cast to WebView all give
        // null, and the activity then finishes.
        val inflated = runCatching {
            binding.stubBinding.viewStub?.run {
                setLayoutResource(layoutId)
                inflate() as WebView
            }
        }.getOrNull()

        if (inflated == null) {
            finish()
            return
        }

        webView = inflated
        inflated.apply {
            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                domStorageEnabled = true
                databaseEnabled = true
                setSupportZoom(true)
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                builtInZoomControls = true
            }
            // Accepts third-party cookies for this WebView, so cookies set by other domains during
            // login are kept.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            webViewClient = LoginWebViewClient(this@LoginActivity, this)
            webChromeClient = LoginWebChromeClient(this@LoginActivity)
            val url = intent.getStringExtra("load_url") ?: "https://m.facebook.com/watch"
            loadUrl(url)
            if (intent.getBooleanExtra("dismiss_when_logged_in", false)) {
                // The observer is tied to this activity's lifecycle; a null state or any other
                // state leaves the page open.
                LoginState.loginState.observe(this@LoginActivity) { isLoggedIn ->
                    if (isLoggedIn?.state == LoginState.STATE_LOGGED_IN) {
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        LoginState.loginState.removeObservers(this)
        super.onDestroy()
    }
}
