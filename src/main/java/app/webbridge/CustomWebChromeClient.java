/*
 * Chrome client for the controller's WebView. It supplies a full-size blank view while video
 * loads, sends page console output to the log, and opens pop-up windows in fresh WebViews wired to
 * the same clients. It also swaps full-screen custom views in and out. Showing and hiding share
 * state on the controller: q holds the shown view, r receives it through addView, and s keeps the
 * callback to notify on hide. A hide only does work after a show has set q.
 */
package app.webbridge;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ironsource.sdk.controller.u_2;
import com.ironsource.sdk.utils.Logger;

    public final class CustomWebChromeClient extends WebChromeClient {
        public final u_2 controller;

        public CustomWebChromeClient(u_2 controller) {
            this.controller = controller;
        }

        @Override // android.webkit.WebChromeClient
        public final View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(this.controller.getContext());
            // -1 is MATCH_PARENT, so the placeholder fills its parent both ways.
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            return frameLayout;
        }

        @Override // android.webkit.WebChromeClient
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            String message = consoleMessage.message();
            int lineNumber = consoleMessage.lineNumber();
            String sourceId = consoleMessage.sourceId();
            Logger.i("MyApplication", message + " -- From line " + lineNumber + " of " + sourceId);
            // Returning true marks the console message as handled, so WebView does not log it
            // again by itself.
            return true;
        }

        @Override // android.webkit.WebChromeClient
        public final boolean onCreateWindow(WebView webview, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Context context = webview.getContext();
            u_2 controller = this.controller;
            WebView webView = new WebView(context);
            // Reusing this client and a new CustomWebViewClient on the same controller gives
            // pop-ups the same logging, custom-view handling and URL routing as the main view.
            webView.setWebChromeClient(this);
            webView.setWebViewClient(new CustomWebViewClient(controller));
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(webView);
            resultMsg.sendToTarget();
            Logger.i("onCreateWindow", "onCreateWindow");
            return true;
        }

        @Override // android.webkit.WebChromeClient
        public final void onHideCustomView() {
            Logger.i("Test", "onHideCustomView");
            u_2 controller = this.controller;
            // Nothing to hide when no custom view is up, for example on a second hide after the
            // first one cleared q.
            if (controller.q == null) {
                return;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. The custom view and its container are hidden,
            // q is cleared, the stored callback is told, and the controller's own view comes back.
            controller.q.setVisibility(8);
            controller.r.removeView(controller.q);
            controller.q = null;
            controller.r.setVisibility(8);
            controller.s.onCustomViewHidden();
            controller.setVisibility(0);
        }

        @Override // android.webkit.WebChromeClient
        public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            Logger.i("Test", "onShowCustomView");
            u_2 controller = this.controller;
            // The controller view is hidden first. If a custom view is already up, the new one is
            // refused at once through its callback, so at most one custom view is held.
            controller.setVisibility(8);
            if (controller.q != null) {
                Logger.i("Test", "mCustomView != null");
                callback.onCustomViewHidden();
                return;
            }
            Logger.i("Test", "mCustomView == null");
            // Storing the view in q and the callback in s lets onHideCustomView later remove the
            // view and notify the callback.
            controller.r.addView(view);
            controller.q = view;
            controller.s = callback;
            controller.r.setVisibility(0);
        }
    }
