/*
 * Chrome client for the login WebView. Its only override, onJsAlert, returns false, so the WebView
 * applies its default handling of JavaScript alerts.
 */
package com.alrerix.package_.web;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alrerix.clogic.in.h5.LoginActivity;

public class LoginChromeClient extends WebChromeClient {

    public final LoginActivity activity;

    public LoginChromeClient(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

}
