/*
 * Routes every navigation in SdkNetActivity's WebView: payment app schemes are launched
 * externally, client callback URLs go to the activity's handleJsUrl, and all other URLs are loaded
 * back into the activity's own webView. Both shouldOverrideUrlLoading overloads end in the string
 * version, so the routing rules live in one place.
 */
package com.alrerix.package_.sdknet;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;

/**
 * 内嵌网页
 */
public class NetWebViewClient extends WebViewClient {
    public final SdkNetActivity activity;
    public NetWebViewClient(SdkNetActivity a){
        activity = a;
    }


    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        // Newer WebView versions call this overload; converting the request URL to a string keeps
        // their behaviour identical to the older overload.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("dev-test", "shouldOverrideUrlLoading: " + url);

        // Any URL starting with "alipay" matches, so "alipays:..." is caught as well; returning
        // true stops the WebView from trying to load the scheme itself.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                activity.runOnUiThread(new AlipayLauncher(this, url));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showRawMsg(activity, "请下载支付宝");
            }
            return true;
        }
        if (url.startsWith("weixin:") || url.startsWith("weixin")) {
            try {
                activity.runOnUiThread(new WeChatLauncher(this, url));
            } catch (Exception e) {
                ToastUtil.showRawMsg(activity, "请下载微信");
            }
            return true;
        }
        // A substring match anywhere in the URL is enough, so the path or query can carry either
        // marker.
        if (url.contains("suwanclient") || url.contains("okgameclient")) {
            activity.handleJsUrl(url);
            return true;
        }
        // Loading explicitly and returning true keeps all ordinary navigation inside
        // activity.webView.
        activity.webView.loadUrl(url);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Null lets the WebView fetch every resource over the network as usual.
        return null;
    }
}
