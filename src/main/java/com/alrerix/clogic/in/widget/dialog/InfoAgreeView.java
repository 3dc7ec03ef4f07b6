/*
 * Builds the consent panel as a fixed-size view group with a title at the top, a scrollable body
 * and two buttons in a row at the bottom. All sizes are computed once, in field initializers, from
 * the screen metrics. Java runs these initializers in textual order before the constructor body,
 * so initView can already use them. onMeasure measures each child and then forces the group's own
 * size, and onLayout places the children using the measured sizes.
 */
package com.alrerix.clogic.in.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;
import com.alrerix.clogic.in.widget.bokviewgroup.SWViewGroup;

public class InfoAgreeView
        extends SWViewGroup {

    /**
     * The screen size is read only once, when the view is constructed.
     */
    public final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    public final int screenHeight = getResources().getDisplayMetrics().heightPixels;

    public final int dp20 = dp(20);

    /**
     * The width comes from the shorter screen side minus 60dp; for example, a 1080x1920 screen at
     * density 3 gives 1080 - 180 = 900px.
     */
    public final int viewGroupWidth = Math.min(screenWidth, screenHeight) - dp(60);

    public final int defaultHeight = dp(320);
    /**
     * The height is 320dp, capped at the shorter side minus 20dp; at density 3 this is min(960,
     * 1020) = 960px.
     */
    public final int viewGroupHeight = Math.min(defaultHeight, Math.min(screenWidth, screenHeight) - dp(20));

    public final TextView titleView = new TextView(getContext());

    public final TextView agreeView = new TextView(getContext());
    public final TextView disAgreeView = new TextView(getContext());

    public final int titleHeight = dp(30);
    /**
     * The body leaves room for the title and the button row plus 20dp; with the example above, 960
     * - 90*2 - 60 = 720px. This line depends on titleHeight being declared above it, or
     * titleHeight would still be 0.
     */
    public final int contentHeight = viewGroupHeight - titleHeight * 2 - dp(20);
    /**
     * With 20dp inset on each side, the example gives 900 - 120 = 780px.
     */
    public final int contentWidth = viewGroupWidth - dp20 * 2;
    public final ScrollView scrollView = new ScrollView(getContext());
    public final TextView contentView = new TextView(getContext());

    public InfoAgreeView(Context context) {
        super(context);
        initView();
    }

    public InfoAgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Each button is 120dp wide and titleHeight tall, with centered 14sp text.
     */
    private void addSubView(TextView textView, String text) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(new SWLayoutParams(dp(120), this.titleHeight));
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    private void initView() {

        addTitleView(titleView, "个人信息保护指引");

        titleView.setTextColor(Color.parseColor("#393C44"));

        addSubView(agreeView,"同意");

        GradientDrawable shape = new GradientDrawable();
        // baseColor is inherited from SWViewGroup.
        shape.setColor(baseColor);
        shape.setCornerRadius(10f);
        agreeView.setBackground(shape);
        agreeView.setTextColor(Color.WHITE);

        addSubView(disAgreeView,"暂不使用");
        disAgreeView.setTextColor(Color.parseColor("#393C44"));

        // The scroll view has a fixed size, while its child takes WRAP_CONTENT height, so long
        // text scrolls inside the box.
        scrollView.setLayoutParams(new SWLayoutParams(contentWidth, contentHeight));

        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);

        contentView.setLayoutParams(new SWLayoutParams(contentWidth, LayoutParams.WRAP_CONTENT));
        // This is placeholder text that InfoAgreeDialog overwrites.
        contentView.setText("显示的内容");
        contentView.setTextColor(Color.parseColor("#9B9B9B"));
        contentView.setGravity(Gravity.START);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        scrollView.addView(contentView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // The scroll view starts at titleView.getBottom(), so the title has to be laid out first.
        autoLayout(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);
        autoLayout(scrollView, (getMeasuredWidth() - scrollView.getMeasuredWidth()) / 2, titleView.getBottom());

        // The disagree button sits 20dp from the left and 10dp above the bottom.
        autoLayout(disAgreeView, dp20, getBottom() - disAgreeView.getMeasuredHeight() - dp(10));
        // The agree button reuses disAgreeView's top so both buttons share one row, which is why
        // it is laid out second.
        autoLayout(agreeView, dp20,  disAgreeView.getTop(), true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // setMeasuredDimension at the end overrides whatever size super chose, so the incoming
        // specs have no effect on the group's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        autoMeasure(titleView);
        autoMeasure(agreeView);
        autoMeasure(disAgreeView);
        autoMeasure(scrollView);
        autoMeasure(contentView);

        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }

    @Override
    public void setBackgroundRes() {

        // The panel is white with 10px rounded corners, and this is what shows through the
        // dialog's transparent window.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(10);
        setBackground(shape);
    }
}
