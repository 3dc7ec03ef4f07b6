/*
 * A fixed-size panel laid out by hand. The title sits centred at the top, a scroll view holding
 * the content text sits below it, and an agree button sits near the bottom. Every size is computed
 * once from the display metrics, in field-declaration order, when the object is built. onMeasure
 * measures the children through autoMeasure and then reports viewGroupWidth by viewGroupHeight
 * whatever the parent asks for. onLayout places each child with autoLayout, using positions
 * derived from the measured sizes.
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

public class InfoView extends SWViewGroup {

    /**
     * Field initializers run after super(context) returns, so getResources() and dp are usable
     * here. Later fields read earlier ones, so reordering them would read zeros.
     */
    public final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    public final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    public final int dp20 = dp(20);
    /**
     * The shorter screen side is used so the width is the same in portrait and landscape.
     */
    public final int viewGroupWidth = Math.min(screenWidth, screenHeight) - dp(60);
    public final int defaultHeight = dp(220);
    /**
     * The height is capped at dp(220) but shrinks on short screens. For example, if dp(220) were
     * 660 and the shorter side minus dp(20) were 600, the height would be 600.
     */
    public final int viewGroupHeight = Math.min(defaultHeight, Math.min(screenWidth, screenHeight) - dp(20));
    public final int titleHeight = dp(30);
    /**
     * Space is left for the title, for a title-height button and for dp(40) of spacing. With
     * viewGroupHeight 660, titleHeight 90 and dp(40) 120, this gives 660 - 180 - 120 = 360.
     */
    public final int contentHeight = viewGroupHeight - titleHeight * 2 - dp(40);
    /**
     * The content area is inset by dp20 on both the left and the right.
     */
    public final int contentWidth = viewGroupWidth - dp20 * 2;

    public final TextView titleView = new TextView(getContext());
    public final TextView agreeView = new TextView(getContext());

    public final ScrollView scrollView = new ScrollView(getContext());
    public final TextView contentView = new TextView(getContext());

    public InfoView(Context context) {
        super(context);
        initView();
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Each sub view gets a fixed box dp(120) wide and titleHeight tall, with centred 14sp text.
     */
    private void addSubView(final TextView view, final String text) {
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setLayoutParams(new SWLayoutParams(dp(120), titleHeight));
        view.setGravity(Gravity.CENTER);
        addView(view);
    }

    private void initView() {
        addTitleView(titleView, "权限使用说明");
        titleView.setTextColor(Color.parseColor("#393C44"));
        addSubView(agreeView, "我已阅读");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(baseColor);
        // GradientDrawable corner radii are in pixels, so the rounding looks smaller on denser
        // screens.
        gradientDrawable.setCornerRadius(10);
        agreeView.setBackground(gradientDrawable);
        agreeView.setTextColor(Color.WHITE);
        // The scroll view and its text view get the same contentWidth by contentHeight box.
        scrollView.setLayoutParams(new SWLayoutParams(contentWidth, contentHeight));
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);
        contentView.setLayoutParams(new SWLayoutParams(contentWidth, contentHeight));
        // Placeholder text. InfoDialog.onCreate overwrites it.
        contentView.setText("显示的内容");
        contentView.setTextColor(Color.parseColor("#9B9B9B"));
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        scrollView.addView(contentView);
    }

    @Override
    public void setBackgroundRes() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10);
        setBackground(background);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The title is centred horizontally at the top edge.
        int titleLeft = (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2;
        int titleTop = 0;
        autoLayout(titleView, titleLeft, titleTop);

        int scrollViewLeft = (getMeasuredWidth() - scrollView.getMeasuredWidth()) / 2;
        // This reads the title's laid-out bottom, so the title must be placed before the scroll
        // view.
        int scrollViewTop = titleView.getBottom();
        autoLayout(scrollView, scrollViewLeft, scrollViewTop);

        int agreeViewLeft = (getMeasuredWidth() - agreeView.getMeasuredWidth()) / 2;
        int agreeViewTop = getBottom() - agreeView.getMeasuredHeight() - dp(10);
        autoLayout(agreeView, agreeViewLeft, agreeViewTop);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension runs last and replaces whatever size super.onMeasure recorded.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        autoMeasure(titleView);
        autoMeasure(agreeView);
        autoMeasure(scrollView);
        autoMeasure(contentView);
        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }

}
