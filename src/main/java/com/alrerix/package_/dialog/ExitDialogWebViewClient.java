/*
 * Web view client for the exit dialog. On a load error, an HTTP error status, or a certificate,
 * authentication or login request, it lets the base class act and then switches the dialog to its
 * local view. URLs containing either client marker go to the dialog to parse; all other URLs load
 * in the dialog's own web view.
 */
package com.alrerix.package_.dialog;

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

import com.alrerix.clogic.in.widget.SWExitCustomDialog;

public class ExitDialogWebViewClient extends WebViewClient {

    public final SWExitCustomDialog dialog;

    public ExitDialogWebViewClient(SWExitCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
        // The base implementations of the certificate, HTTP auth and SSL callbacks cancel the
        // request, so the page cannot continue and the local view replaces it.
        dialog.showLocalView();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.i("xqx-test", "onReceivedError: ");
        dialog.showLocalView();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        dialog.showLocalView();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Log.i("xqx-test", "onReceivedHttpError: ");
        dialog.showLocalView();
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
        dialog.showLocalView();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        dialog.showLocalView();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets the WebView fetch every resource normally.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        // The marker can sit anywhere in the URL, query string included. Returning true stops the
        // WebView from loading the URL itself.
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            dialog.parseMethodForUrl(url);
            return true;
        } else {
            // Loading explicitly and returning true keeps every navigation inside the dialog's web
            // view.
            dialog.webView.loadUrl(url);
            return true;
        }
    }

    /**
     * String overload with the same routing, for WebView versions that call this form instead of
     * the request-based one.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            dialog.parseMethodForUrl(url);
            return true;
        } else {
            dialog.webView.loadUrl(url);
            return true;
        }
    }
}
