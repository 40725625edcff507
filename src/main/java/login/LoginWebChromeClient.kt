package login

import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.all.social.video.downloader.R

/**
 * Shows the page's load progress on the login screen's progress bar.
 */
class LoginWebChromeClient(val activity: Activity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // newProgress runs 0 to 100; a screen without the progress bar skips it without error.
        activity.findViewById<ProgressBar>(R.id.progressBar)?.progress = newProgress
    }
}
