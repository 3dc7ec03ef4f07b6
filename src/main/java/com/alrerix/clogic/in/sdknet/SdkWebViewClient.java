/*
 * Routes each URL the web view asks to navigate to. Payment-app schemes go to AlipayLauncher or
 * WeChatLauncher, URLs containing either client marker go to SdkNetActivity.handleJsUrl, and the
 * rest are loaded into activity.webView. The API 21 overload forwards to the string version, and
 * every branch returns true, so WebView never continues a navigation by itself.
 */
package com.alrerix.clogic.in.sdknet;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.uc.util2.ToastUtils;

class SdkWebViewClient extends WebViewClient {
    final SdkNetActivity activity;

    SdkWebViewClient(SdkNetActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                // This callback runs on the UI thread, so runOnUiThread runs the launcher at once.
                // If no app handles the scheme, the startActivity exception is caught here and the
                // toast is shown.
                activity.runOnUiThread(new AlipayLauncher(this, url));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "请下载支付宝");
            }
            return true;
        } else if (url.startsWith("weixin:") || url.startsWith("weixin")) {
            try {
                activity.runOnUiThread(new WeChatLauncher(this, url));
            } catch (Exception e) {
                ToastUtils.showToast(activity, "请下载微信");
            }
            return true;

        } else if (url.contains("suwanclient") || url.contains("okgameclient")) {
            activity.handleJsUrl(url);
            return true;
        }
        activity.webView.loadUrl(url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        // From API 21 on, null is returned without asking the base class, which lets WebView fetch
        // the resource itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            response = super.shouldInterceptRequest(view, url);
        }
        return response;
    }
}
