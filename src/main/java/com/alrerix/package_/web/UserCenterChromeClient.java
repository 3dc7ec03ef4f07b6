package com.alrerix.package_.web;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alrerix.clogic.in.h5.UserCenterActivity;

/**
 * Chrome client for the user-center WebView. Its only override, onJsAlert, returns false, so the
 * WebView applies its default handling of JavaScript alerts.
 */
public class UserCenterChromeClient extends WebChromeClient {

    public final UserCenterActivity activity;

    public UserCenterChromeClient(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

}
