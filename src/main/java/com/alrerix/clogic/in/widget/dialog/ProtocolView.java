/*
 * A full-height panel with a centred title, a back image at the left of the title band, and a
 * WebView filling the area below. Sizes come from the display metrics when the object is built.
 * The width is the shorter screen side and the height is the full screen height. onMeasure
 * measures the three children and then reports that fixed size. onLayout places them top-down, so
 * the WebView's position depends on the title already having been laid out.
 */
package com.alrerix.clogic.in.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;
import com.alrerix.clogic.in.widget.bokviewgroup.SWViewGroup;

public class ProtocolView extends SWViewGroup {

    public final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    public final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    /**
     * Using the shorter side keeps the width the same in either orientation.
     */
    public final int viewWidth = Math.min(screenWidth, screenHeight);

    public final TextView titleView = new TextView(getContext());
    public final ImageView protocolBackView = new ImageView(getContext());
    public final WebView contentWebView = new WebView(getContext());

    public ProtocolView(Context context) {
        // This delegates to the two-argument constructor so initView runs exactly once.
        this(context, null);
    }

    public ProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        addTitleView(titleView, "服务协议");
        titleView.setTextColor(Color.parseColor("#393C44"));
        addImageView(protocolBackView, "sw_png_back_grey");
        // The WebView is inset by dp(10) on each side. Its height leaves titleViewHeight plus
        // dp(20) of the screen height for the title band and margins.
        contentWebView.setLayoutParams(new SWLayoutParams(viewWidth - dp(10) * 2, screenHeight - titleViewHeight - dp(20)));
        addView(contentWebView);
    }

    @Override
    public void setBackgroundRes() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(20);
        setBackground(background);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int titleLeft = (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2;
        int titleTop = 0;
        autoLayout(titleView, titleLeft, titleTop);

        // The back image sits dp(10) from the left and is centred vertically within the title's
        // measured height.
        int protocolBackViewLeft = dp(10);
        int protocolBackViewTop = (titleView.getMeasuredHeight() - protocolBackView.getMeasuredHeight()) / 2;
        autoLayout(protocolBackView, protocolBackViewLeft, protocolBackViewTop);

        int contentWebViewLeft = (getMeasuredWidth() - contentWebView.getMeasuredWidth()) / 2;
        // The WebView starts dp(10) below the title's laid-out bottom, so the title must be placed
        // first.
        int contentWebViewTop = titleView.getBottom() + dp(10);
        autoLayout(contentWebView, contentWebViewLeft, contentWebViewTop);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Android requires onMeasure to call setMeasuredDimension, which the last line here does.
        // super.onMeasure is not called.
        autoMeasure(titleView);
        autoMeasure(protocolBackView);
        autoMeasure(contentWebView);
        setMeasuredDimension(viewWidth, screenHeight);
    }

}
