/*
 * Hosts one WebView sized to the screen, with a transparent background, no scrollbars and no
 * overscroll effect. The screen size is read from the display metrics during construction. That
 * size is used both for the WebView's layout params and for this container's measured size, so
 * both stay at the construction-time size.
 */
package com.alrerix.uc.webview2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alrerix.uc.dialog.BaseLayout;
import com.alrerix.uc.widget.SimpleLayoutParams;

public class WebViewContainer extends BaseLayout {

    /**
     * Pixel size from the display metrics; field initialisers run after super(), so getResources()
     * is usable here.
     */
    public final int screenWidth2 = getResources().getDisplayMetrics().widthPixels;
    private final int screenHeight2 = getResources().getDisplayMetrics().heightPixels;
    public final WebView webView = new WebView(getContext());

    @Override
    public void applyBackground() {
    }

    public WebViewContainer(Context context) {
        this(context, null);
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    private final float scale = 1.5f;

    private void initBackground() {
        webView.setLayoutParams(new SimpleLayoutParams(screenWidth2, screenHeight2));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        // A transparent background lets whatever lies behind the container show through areas that
        // the page leaves unpainted.
        webView.setBackgroundColor(Color.TRANSPARENT);
        addView(webView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(webView);
        // Ignores the specs and reports the stored screen size.
        this.setMeasuredDimension(screenWidth2, screenHeight2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centres horizontally and pins to the top; when the WebView measures to screenWidth2 the
        // x offset is 0.
        layoutAt(webView, (getMeasuredWidth() - webView.getMeasuredWidth()) / 2, 0);
    }
}
