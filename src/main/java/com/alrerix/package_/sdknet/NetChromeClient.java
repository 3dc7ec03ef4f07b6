/*
 * Supplies the WebChromeClient for SdkNetActivity's web page, keeping the owning activity
 * available to callers.
 */
package com.alrerix.package_.sdknet;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;

/**
 * 内嵌网页
 */
public class NetChromeClient extends WebChromeClient {
    public final SdkNetActivity activity;
    public NetChromeClient(SdkNetActivity a){
        activity = a;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // False leaves the alert unhandled here, so the WebView falls back to its default alert
        // behaviour.
        return false;
    }
}
