// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the ad web view: q is the custom view shown full screen in r.
package com.ironsource.sdk.controller;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.ironsource.e6_2;
import com.ironsource.h3_2;
import java.util.ArrayList;
import java.util.List;

public class u_2 extends WebView {
    public static final String d0 = "external_url";
    public static final String e0 = "secondary_web_view";
    public static int b0;

    public final String b = "IronSourceWebView";
    public View q;
    public FrameLayout r;
    public WebChromeClient.CustomViewCallback s;
    private final List<String> events = new ArrayList<>();

    public u_2(Context context) {
        super(context);
        r = new FrameLayout(context);
    }

    public Context getCurrentActivityContext() {
        return getContext();
    }

    /** Records an event relayed from the page. */
    public void h(String event, e6_2.e_2 phase, h3_2 payload) {
        events.add(event + ":" + phase);
    }
}
