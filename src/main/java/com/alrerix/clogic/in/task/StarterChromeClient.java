package com.alrerix.clogic.in.task;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StarterChromeClient extends WebChromeClient {
    final SWStarterActivity activity;

    StarterChromeClient(SWStarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }


}
