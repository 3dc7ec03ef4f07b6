/*
 * Web view client for ExitDialog. Bridge URLs go to handleExitCall, other navigations reload in
 * dialog.webView, and any error or auth, certificate or login challenge calls initViews to show
 * the native layout. Several error callbacks can fire for one page, so initViews may run more than
 * once.
 */
package com.alrerix.uc.dialog;

import android.net.http.SslError;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client-bridge URLs go to the dialog; any load, HTTP, SSL or auth error switches the dialog to
 * its native layout.
 */
class ExitWebViewClient extends WebViewClient {
    final ExitDialog dialog;

    ExitWebViewClient(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // super runs first, so the WebView's default handling of the request happens before the
        // fallback layout is shown.
        super.onReceivedClientCertRequest(view, request);
        dialog.initViews();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This callback is for any resource, so one failed sub-resource is enough to switch the
        // dialog.
        super.onReceivedError(view, request, error);
        Log.i("xqx-test", "onReceivedError: ");
        dialog.initViews();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Called for any HTTP error status, including one for a sub-resource of the page.
        super.onReceivedHttpError(view, request, errorResponse);
        Log.i("xqx-test", "onReceivedHttpError: ");
        dialog.initViews();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        dialog.initViews();
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        dialog.initViews();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // The default handling from super runs before the switch, as with the other callbacks.
        dialog.initViews();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The newer overload delegates to the String overload so both API paths follow one rule.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        // Substring match anywhere in the URL, so a query parameter containing either text also
        // counts as a bridge call.
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            dialog.handleExitCall(url);
            return true;
        }
        // The link is loaded in the dialog's own web view, and returning true stops the WebView
        // from loading it a second time.
        dialog.webView.loadUrl(url);
        return true;
    }
}
