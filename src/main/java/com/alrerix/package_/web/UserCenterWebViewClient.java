/*
 * Routes navigation inside the user-center WebView. Any URL containing "suwanclient" goes to
 * UserCenterActivity.parseMethodForUrl instead of loading, and every other URL is loaded into the
 * same view. Both overloads apply the same rule, and shouldInterceptRequest returns null so
 * resources load normally.
 */
package com.alrerix.package_.web;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.clogic.in.h5.UserCenterActivity;

public class UserCenterWebViewClient extends WebViewClient {

    public final UserCenterActivity activity;

    public UserCenterWebViewClient(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        // URLs aimed at the client are handed to the activity instead of being loaded
        if (url.contains("suwanclient")) {
            activity.parseMethodForUrl(url);
            // Returning true in both branches stops the WebView from navigating on its own. The
            // explicit loadUrl call in the other branch keeps ordinary links inside this view.
            return true;
        } else {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("xqx-test", "shouldOverrideUrlLoading: " + url);
        // contains matches anywhere in the string, so a query value that holds "suwanclient" also
        // goes to the activity instead of loading.
        if (url.contains("suwanclient")) {
            activity.parseMethodForUrl(url);
            return true;
        } else {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

}
