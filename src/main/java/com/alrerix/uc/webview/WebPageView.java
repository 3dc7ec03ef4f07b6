/*
 * Builds a vertical page from a title bar with two buttons, a horizontal progress bar and a
 * WebView that takes the remaining height. The constructor wires both buttons to one
 * ButtonClickListener, and the WebView to PageWebViewClient, PageChromeClient and
 * DownloadOpenListener, each created with this page. Those helpers reach the page's private parts
 * through the static getters at the end, which take the page as an argument for that reason.
 * JavaScript is switched on before the clients are set. destroy ends the page's use, since no
 * WebView calls may follow WebView.destroy.
 */
package com.alrerix.uc.webview;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alrerix.uc.util2.NetworkUtil2;

/**
 * One web page with a back and a close button over a progress bar and a WebView. Button clicks go
 * to the WebPageCallback; page and chrome events go to the listeners, which may handle them.
 */
public class WebPageView extends LinearLayout {

    /**
     * Each method receives the page that was clicked, so one callback can serve several
     * WebPageView instances.
     */
    public interface WebPageCallback {
        void onBackClick(WebPageView page);

        void onCloseClick(WebPageView page);
    }

    /**
     * Each method returns true when it handled the event; false leaves the WebView default.
     */
    public interface PageListener {
        boolean onPageStarted(WebPageView page, String url);

        boolean onPageFinished(WebPageView page, String url);

        boolean onReceivedError(WebPageView page, int errorCode, String description, String failingUrl);

        boolean onReceivedSslError(WebPageView page, SslErrorHandler handler, SslError error);

        boolean shouldOverrideUrlLoading(WebPageView page, String url);
    }

    public interface ChromeListener {
        boolean onJsPrompt(WebPageView page, String url, String message, String defaultValue, JsPromptResult result);

        void onReceivedTitle(WebPageView page, String title);
    }

    /**
     * The network check the progress bar uses; it is NetworkUtil2's.
     */
    public static class ConnectionUtils extends NetworkUtil2 {
    }

    /**
     * Static and bound to the main looper, so every page shares it, and work posted through
     * getMainHandler runs on the UI thread whichever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final WebPageCallback callback;
    private final PageListener pageListener;
    private final ChromeListener chromeListener;
    private final Button backButton;
    private final Button closeButton;
    private final ProgressBar progressBar;
    private final WebView webView;

    public WebPageView(Context context, WebPageCallback callback, PageListener pageListener, ChromeListener chromeListener) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.pageListener = pageListener;
        this.chromeListener = chromeListener;
        setOrientation(VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        backButton = new Button(context);
        backButton.setText("返回");
        closeButton = new Button(context);
        closeButton.setText("关闭");
        ButtonClickListener clickListener = new ButtonClickListener(this);
        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        titleBar.addView(backButton);
        titleBar.addView(closeButton);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The horizontal style makes a determinate bar; with max 100 a progress value reads as a
        // percentage, e.g. setProgress(40) fills two fifths of the width.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setWebChromeClient(new PageChromeClient(this));
        webView.setDownloadListener(new DownloadOpenListener(this, context));
        // Height 0 with weight 1 gives the WebView all the height left after the wrap-content
        // title bar and progress bar.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * The WebView is detached from this layout before it is destroyed, so the layout never holds a
     * destroyed view.
     */
    public void destroy() {
        removeView(webView);
        webView.destroy();
    }

    /**
     * These static accessors take the page rather than reading this, which lets the separate
     * listener classes read private fields without public instance getters.
     */
    public static WebPageCallback getCallback(WebPageView page) {
        return page.callback;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static View getBackButton(WebPageView page) {
        return page.backButton;
    }

    public static View getCloseButton(WebPageView page) {
        return page.closeButton;
    }

    public static ChromeListener getChromeListener(WebPageView page) {
        return page.chromeListener;
    }

    public static PageListener getPageListener(WebPageView page) {
        return page.pageListener;
    }

    public static Context getPageContext(WebPageView page) {
        return page.context;
    }

    public static ProgressBar getProgressBar(WebPageView page) {
        return page.progressBar;
    }
}
