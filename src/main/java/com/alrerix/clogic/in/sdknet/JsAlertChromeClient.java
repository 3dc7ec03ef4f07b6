/*
 * Chrome client for the SDK web view whose onJsAlert returns false, so JavaScript alert() calls
 * get the WebView's built-in dialog instead of being handled here.
 */
package com.alrerix.clogic.in.sdknet;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class JsAlertChromeClient extends WebChromeClient {
    final SdkNetActivity activity;
    JsAlertChromeClient(SdkNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // 交由 WebView 默认处理
        return false;
    }
}
