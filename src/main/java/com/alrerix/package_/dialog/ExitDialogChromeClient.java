/*
 * Chrome client for the exit dialog's web view. Its only change is onJsAlert returning false,
 * which leaves JavaScript alerts to the WebView's default handling.
 */
package com.alrerix.package_.dialog;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alrerix.clogic.in.widget.SWExitCustomDialog;

public class ExitDialogChromeClient extends WebChromeClient {

    public final SWExitCustomDialog dialog;

    public ExitDialogChromeClient(SWExitCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
