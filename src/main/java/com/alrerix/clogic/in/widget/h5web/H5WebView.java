/*
 * Hosts one WebView sized to the full screen, with scroll bars and overscroll switched off and a
 * transparent background. The constructor adds the web view once. onMeasure then always reports
 * the screen size, whatever the parent asks. onLayout places the web view horizontally centred at
 * the top.
 */
package com.alrerix.clogic.in.widget.h5web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alrerix.clogic.in.widget.BaseViewGroup;
import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;

public class H5WebView extends BaseViewGroup {
    /**
     * These are read once at construction, so the screen sizes do not follow later rotation or
     * resizing.
     */
    public final int viewGroupWidth = getResources().getDisplayMetrics().widthPixels;

    public final int viewGroupHeight = getResources().getDisplayMetrics().heightPixels;

    public final float landWidthRatio = 1.5f;

    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    public final WebView webView = new WebView(getContext());

    public H5WebView(Context context) {
        this(context, null);
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        webView.setLayoutParams(new SWLayoutParams(viewGroupWidth, viewGroupHeight));
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        webView.setBackgroundColor(0x00000000);
        addView(webView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        autoLayout(webView, (getMeasuredWidth() - webView.getMeasuredWidth()) / 2, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        autoMeasure(webView);
        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }

    @Override
    public void setBackgroundRes() {

    }
}
