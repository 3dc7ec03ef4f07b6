/*
 * Chrome client for the exit dialog's WebView; onJsAlert returns false, leaving JavaScript alerts
 * to WebView's default handling.
 */
package com.alrerix.uc.dialog;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExitChromeClient extends WebChromeClient {
    final ExitDialog dialog;

    ExitChromeClient(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return false;
    }
}
