/*
 * Content view for ProtocolDialog2: a centered title, a back icon at its left, and a WebView below
 * them. The width is the shorter screen side and the height the full screen height, both read once
 * in the constructor. onMeasure and onLayout size and place the three children by hand.
 */
package com.alrerix.uc.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.uc.widget.BaseLayoutView;
import com.alrerix.uc.widget.SimpleLayoutParams;

public class ProtocolView extends BaseLayoutView {

    private final int screenWidth;
    private final int screenHeight;
    public final int dialogWidth;
    public final TextView titleView = new TextView(getContext());
    public final ImageView backButton = new ImageView(getContext());
    public final WebView webView = new WebView(getContext());

    public ProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The screen sizes are set before initViews, which sizes the WebView from dialogWidth and
        // screenHeight.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        dialogWidth = Math.min(screenWidth, screenHeight);
        initViews();
    }

    @Override
    public void applyBackground() {
        int roundRadius = 20;
        int fillColor = Color.WHITE;
        GradientDrawable backDrawable = new GradientDrawable();
        backDrawable.setColor(fillColor);
        backDrawable.setCornerRadius(roundRadius);
        this.setBackground(backDrawable);
    }

    public ProtocolView(Context context) {
        this(context, null);
    }

    private void initViews() {
        setTitle(titleView, "服务协议");
        titleView.setTextColor(Color.parseColor("#393C44"));
        setImageIcon(backButton, "sw_png_back_grey");
        // The WebView leaves 10 dp on each side and gives up the title height plus 20 dp; with a
        // 1080 px width and dpToPx(10) of 30, it is 1020 px wide.
        webView.setLayoutParams(new SimpleLayoutParams(dialogWidth - dpToPx(10) * 2, screenHeight - titleHeight - dpToPx(20)));
        addView(webView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so the setMeasuredDimension call below is what records
        // this view's size.
        measureChild(titleView);
        measureChild(backButton);
        measureChild(webView);
        setMeasuredDimension(dialogWidth, screenHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        placeView(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);
        // The back icon sits 10 dp from the left edge, centered vertically within the title's
        // measured height.
        placeView(backButton, dpToPx(10), (titleView.getMeasuredHeight() - backButton.getMeasuredHeight()) / 2);
        // The WebView starts 10 dp below the title, which must already be placed for getBottom to
        // return its current position.
        placeView(webView, (getMeasuredWidth() - webView.getMeasuredWidth()) / 2, titleView.getBottom()+dpToPx(10));
    }
}
