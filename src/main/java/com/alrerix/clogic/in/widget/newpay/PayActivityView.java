/*
 * Fills the screen with a translucent dark backdrop and centres a NewPayView on it.
 */
package com.alrerix.clogic.in.widget.newpay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.alrerix.clogic.in.widget.BaseViewGroup;
import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;

public class PayActivityView extends BaseViewGroup {

    public final NewPayView newPayView = new NewPayView(getContext());

    public PayActivityView(Context context) {
        this(context, null);
    }

    public PayActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The child gets layout params from its own computed panel size rather than from this
        // container.
        newPayView.setLayoutParams(new SWLayoutParams(newPayView.viewWidth,
                newPayView.viewHeight));
        addView(newPayView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centres the panel both ways: a 1080×1920 screen and a 960×960 panel put it at (60, 480).
        autoLayout(newPayView,
                (getMeasuredWidth() - newPayView.getMeasuredWidth()) / 2,
                (getMeasuredHeight() - newPayView.getMeasuredHeight()) / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is skipped; only the panel is measured, then the full screen size is
        // always taken.
        autoMeasure(newPayView);
        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }

    @Override
    public void setBackgroundRes() {
        setBackgroundColor(Color.parseColor("#55000000"));
    }
}
