package com.alrerix.uc.webview;

import android.app.Activity;
import android.webkit.SslErrorHandler;

/**
 * What the SSL warning dialog's buttons act on: the pending load's handler, the container that
 * shows it and the activity to close.
 */
public class SslWarningState {

    public final SslErrorHandler handler;
    public final WebContainer container;
    public final Activity activity;

    public SslWarningState(SslErrorHandler handler, WebContainer container, Activity activity) {
        this.handler = handler;
        this.container = container;
        this.activity = activity;
    }
}
