/*
 * Web view client for NoticeDialog: bridge URLs go to handleNoticeCall, and every other navigation
 * is reloaded in the dialog's web view.
 */
package com.alrerix.uc.dialog;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client-bridge URLs go to the dialog; other links load in the dialog's web view.
 */
class NoticeWebViewClient extends WebViewClient {
    final NoticeDialog dialog;

    NoticeWebViewClient(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The newer overload delegates to the String overload so both API paths share one rule.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        // Matches either text anywhere in the URL, query string included.
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            dialog.handleNoticeCall(url);
            return true;
        }
        // Returning true after loadUrl keeps the WebView from loading the URL a second time.
        dialog.webView.loadUrl(url);
        return true;
    }
}
