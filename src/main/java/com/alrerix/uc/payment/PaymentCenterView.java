/*
 * Builds the payment panel: a centred title, a close icon at the edge of the title row, and a
 * WebView stacked under the title. Every child is created as a field and added once from the
 * constructor. Sizes are fixed at construction from the shorter screen side, and onMeasure and
 * onLayout place the children by hand at those fixed sizes instead of following the parent's
 * measure specs.
 */
package com.alrerix.uc.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.uc.dialog.BaseLayout;
import com.alrerix.uc.widget.SimpleLayoutParams;

public class PaymentCenterView extends BaseLayout {
    //布局参数
    public final int width = Math.min(screenWidth, screenHeight) - horizontalMargin * 2;
    private final int maxWidth = dpToPx(320);
    /**
     * Height is the smaller of 320dp and the shorter side less 20dp; with dpToPx(320) = 960 and
     * dpToPx(20) = 60, a 1080-pixel side gives min(960, 1020) = 960.
     */
    public final int height = Math.min(maxWidth, Math.min(screenWidth, screenHeight) - dpToPx(20));
    //两个头部
    public final TextView titleView = new TextView(getContext());
    public final ImageView closeButton = new ImageView(getContext());
    public final WebView webView = new WebView(getContext());

    public PaymentCenterView(Context context) {
        this(context, null);
    }

    public PaymentCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    @Override
    public void applyBackground() {
        this.setBackground(backgroundDrawable);
    }


    private void addWebView() {
        // Subtracts the title height, the gap under it and 5dp, so the WebView fits below the
        // title inside the fixed height; the width leaves 30dp that onLayout splits evenly on both
        // sides.
        webView.setLayoutParams(new SimpleLayoutParams(width - dpToPx(30), height - titleHeight - tinyGap - dpToPx(5)));
        addView(webView);
    }

    /**
     * Field initialisers have already run after super(), so every view exists when this adds the
     * title, the close icon and then the WebView.
     */
    private void initBackground() {
        setupTitle(titleView, "支付中心");
        setupIconImage(closeButton, "sw_png_close_grey");

        addWebView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(titleView);
        measureChild(closeButton);
        measureChild(webView);
        // Ignores the incoming specs and reports the fixed width and height.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //title
        layoutAt(titleView, width / 2 - titleView.getMeasuredWidth() / 2, 0);
        // Vertically centres the close icon against the title's measured height, 15dp in from the
        // edge.
        layoutAligned(closeButton, dpToPx(15), titleView.getMeasuredHeight() / 2 - closeButton.getMeasuredHeight() / 2, true);
        //webView
        layoutAt(webView, width / 2 - webView.getMeasuredWidth() / 2, titleView.getBottom() + tinyGap);
    }
}
