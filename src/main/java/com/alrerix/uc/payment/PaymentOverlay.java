/*
 * Dims the whole screen with a translucent black background and centres a PaymentCenterView on it.
 * The panel is created as a field and gets layout params of its own fixed width and height. The
 * overlay measures to the screen size, and onLayout positions the panel at the midpoint.
 */
package com.alrerix.uc.payment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.alrerix.uc.dialog.BaseLayout;
import com.alrerix.uc.widget.SimpleLayoutParams;

public class PaymentOverlay extends BaseLayout {
    @Override
    public void applyBackground() {
        // 黑色背景
        this.setBackgroundColor(Color.parseColor("#55000000"));
    }

    public final PaymentCenterView paymentView = new PaymentCenterView(getContext());

    public PaymentOverlay(Context context) {
        this(context, null);
    }

    public PaymentOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    private void initBackground() {
        // Reuses the panel's own width and height fields, so measureChild sees the same size the
        // panel reports.
        paymentView.setLayoutParams(new SimpleLayoutParams(paymentView.width, paymentView.height));
        this.addView(paymentView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skips super.onMeasure; measuring the child and then calling setMeasuredDimension here
        // completes the measure pass.
        measureChild(paymentView);
        setMeasuredDimension(screenWidth, screenHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Integer division centres the panel: on a 1080x1920 screen a 960x960 panel lands at (60,
        // 480).
        layoutAt(paymentView, (getMeasuredWidth() - paymentView.getMeasuredWidth()) / 2, (getMeasuredHeight() - paymentView.getMeasuredHeight()) / 2);
    }
}
