/*
 * Routes the agreement page's navigation: URLs containing either client marker go to
 * SWStarterActivity.handleJsCommand, and every other URL is loaded in the same WebView.
 */
package com.alrerix.clogic.in.task;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client-bridge URLs of the agreement page go to the activity; all other URLs load in this WebView.
 */
class StarterWebViewClient extends WebViewClient {
    final SWStarterActivity activity;

    StarterWebViewClient(SWStarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload forwards to the string one, so both paths behave the same.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        // The marker may appear anywhere in the URL, including in a query value.
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            activity.handleJsCommand(url);
            return true;
        }
        // Returning true after an explicit loadUrl keeps all navigation inside the activity's
        // WebView.
        activity.webView.loadUrl(url);
        return true;
    }
}
