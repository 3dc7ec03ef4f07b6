/*
 * Abstract frame layout that hosts web content for an activity and carries a version string.
 * Subclasses supply content setup, a readiness check and URL loading. The base class provides
 * cookie setting and a helper that resumes WebView timers.
 */
package com.alrerix.uc.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

public abstract class BaseWebLayout extends FrameLayout {

    public static final String VERSION_1 = "v1";
    public static final String VERSION_2 = "v2";

    public final String version;
    public Activity activity;

    public BaseWebLayout(Activity activity, String version) {

        super(activity);

        this.activity = activity;
        this.version = version;
    }

    /**
     * Empty or null cookies are ignored. The cookie string is set for url as it stands.
     */
    public void setCookie(String url, String cookie) {

        if (!TextUtils.isEmpty(cookie)) {
            // CookieSyncManager.getInstance fails unless createInstance has been called first, so
            // the instance is created here; the sync after setCookie pushes the new cookie to
            // storage.
            CookieSyncManager.createInstance(activity.getApplicationContext()).sync();
            CookieManager.getInstance().setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Comparing against the constant means a null version gives false instead of throwing.
     */
    public boolean isVersion1() {
        return VERSION_1.equals(version);
    }

    /**
     * resumeTimers resumes JavaScript timers for every WebView in the process, not just this one.
     */
    public static void resumeWebTimers(WebView webView) {

        if (webView != null) {
            try {
                webView.resumeTimers();
            } catch (Throwable t) {
            }
        }
    }

    public abstract void initContent();

    public abstract boolean isContentReady();

    public abstract void loadUrl(String url);
}
