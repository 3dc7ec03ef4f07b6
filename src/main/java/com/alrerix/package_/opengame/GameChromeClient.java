/*
 * Supplies the game activity's WebChromeClient, keeping the owning SWGameActivity reachable for
 * callers.
 */
package com.alrerix.package_.opengame;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alrerix.clogic.in.sdknet.opengame.SWGameActivity;

/**
 * 内嵌网页
 */
public class GameChromeClient extends WebChromeClient {
    public final SWGameActivity activity;
    public GameChromeClient(SWGameActivity a){
        activity = a;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning false means the client does not handle the alert itself, so the WebView's
        // default alert behaviour applies.
        return false;
    }
}
