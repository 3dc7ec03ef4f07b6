/*
 * Chrome client for the game activity's web view. onJsAlert returns false, so JavaScript alerts
 * fall through to the WebView's built-in dialog.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GameJsAlertChromeClient extends WebChromeClient {
    final SWGameActivity activity;

    GameJsAlertChromeClient(SWGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // 交由 WebView 默认处理
        return false;
    }
}
