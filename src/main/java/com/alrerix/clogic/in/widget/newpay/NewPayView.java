/*
 * Builds a payment panel with a centred title, a close icon and a web view below them, all sized
 * from the shorter screen side. Sizes are fixed in field initializers. onMeasure measures each
 * child and reports viewWidth by viewHeight, and onLayout stacks the web view under the title.
 */
package com.alrerix.clogic.in.widget.newpay;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.in.widget.BaseViewGroup;
import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;

public class NewPayView extends BaseViewGroup {

    /**
     * Using the shorter screen side keeps the panel the same width in portrait and landscape.
     */
    public final int viewWidth = Math.min(viewGroupWidth, viewGroupHeight)
            - contentPaddingLR * 2;

    public final int defaultHeight = dp(320);

    /**
     * Capped at 320 dp: at density 3 with a 1080 px shorter side, min(960, 1080 - 60) gives 960
     * px.
     */
    public final int viewHeight = Math.min(defaultHeight,
            Math.min(viewGroupWidth, viewGroupHeight) - dp(20));

    public final TextView titleView = new TextView(getContext());

    public final ImageView closeView = new ImageView(getContext());

    public final WebView webView = new WebView(getContext());

    public NewPayView(Context context) {
        this(context, null);
    }

    public NewPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        addTitleView(titleView, "支付中心");
        addCloseView(closeView, "sw_png_close_grey");
        initWebView();
    }

    private void initWebView() {
        // The web view fills the space left under the title. Centred, it is 15 dp in from each
        // side, and its height leaves room for the title, the small gap and 5 dp.
        webView.setLayoutParams(new SWLayoutParams(viewWidth - dp(30),
                viewHeight - titleHeight - contentLineDistanceSmall - dp(5)));
        addView(webView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        autoLayout(titleView, viewWidth / 2 - titleView.getMeasuredWidth() / 2,
                0);
        autoLayout(closeView, dp(15),
                titleView.getMeasuredHeight() / 2
                        - closeView.getMeasuredHeight() / 2, true);
        // This reads titleView.getBottom(), so the title must be laid out before this call.
        autoLayout(webView, viewWidth / 2 - webView.getMeasuredWidth() / 2,
                titleView.getBottom() + contentLineDistanceSmall);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        autoMeasure(titleView);
        autoMeasure(closeView);
        autoMeasure(webView);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void setBackgroundRes() {
        setBackground(backDrawable);
    }
}
