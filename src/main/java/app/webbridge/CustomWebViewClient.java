/*
 * WebView client that handles a crashed or killed renderer by detaching and destroying the
 * WebView. It also hands URL loads reported through this overload to OpenUrlActivity instead of
 * loading them in the WebView.
 */
package app.webbridge;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.controller.u_2;
import com.ironsource.sdk.utils.Logger;

    public final class CustomWebViewClient extends WebViewClient {
        public final u_2 controller;

        public CustomWebViewClient(u_2 controller) {
            this.controller = controller;
        }

        @Override // android.webkit.WebViewClient
        @TargetApi(26)
        public final boolean onRenderProcessGone(WebView webview, RenderProcessGoneDetail detail) {
            Logger.e(this.controller.b, "Chromium process crashed - detail.didCrash(): " + detail.didCrash());
            // The WebView is detached before destroy so no parent keeps the dead view. Returning
            // true tells WebView the app handled the loss, so the app process is not killed.
            if (webview.getParent() instanceof ViewGroup) {
                ((ViewGroup) webview.getParent()).removeView(webview);
            }
            webview.destroy();
            return true;
        }

        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Context currentActivityContext = this.controller.getCurrentActivityContext();
            Intent intent = new Intent(currentActivityContext, OpenUrlActivity.class);
            // The URL is stored under the key in u_2.d0 and false under u_2.e0. Returning true
            // keeps the WebView from loading the URL itself.
            intent.putExtra(u_2.d0, url);
            intent.putExtra(u_2.e0, false);
            currentActivityContext.startActivity(intent);
            return true;
        }
    }
