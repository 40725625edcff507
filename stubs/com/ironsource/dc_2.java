package com.ironsource;

import android.webkit.WebView;

/**
 * Stands in for ironSource's web controller (named dc_2 by the app's code): the WebView its
 * scripts run in (c) and whether its UI has reported ready (f).
 */
public class dc_2 {
    public final WebView c;
    public boolean f;

    public dc_2(WebView webView) {
        this.c = webView;
    }
}
