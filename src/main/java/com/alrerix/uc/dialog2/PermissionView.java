/*
 * Fixed-size content view for PermissionDialog that derives its sizes from the shorter screen side
 * and a few dp constants, then stacks a title, a scrolling message and a confirm button. The sizes
 * are computed once when the view is built, and initViews creates and adds the children from the
 * constructor. onMeasure and onLayout then size and place those children by hand instead of
 * following the parent's measure specs.
 */
package com.alrerix.uc.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrerix.uc.util2.ResourceHelper;
import com.alrerix.uc.widget.BaseLayoutView;
import com.alrerix.uc.widget.SimpleLayoutParams;

public class PermissionView extends BaseLayoutView {
    /**
     * Field initializers run after the superclass constructor, so getResources and dpToPx are
     * usable here, and they run before initViews reads these sizes.
     */
    private final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    private final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    private final int padding3 = dpToPx(20);
    /**
     * 弹窗整体的大小
     */
    private final int dialogWidth = Math.min(screenWidth, screenHeight) - dpToPx(60);
    private final int maxHeight = dpToPx(220);
    /**
     * Capped by maxHeight; if dpToPx(220) is 660 and the short side 1080 less dpToPx(20)=60 is
     * 1020, the result is 660.
     */
    private final int dialogHeight = Math.min(maxHeight, Math.min(screenWidth, screenHeight) - dpToPx(20));
    private final int buttonHeight = dpToPx(30);
    /**
     * The message area gets what is left after two button heights and 40 dp; with 660, 90 and 120
     * px that is 660 - 180 - 120 = 360.
     */
    private final int contentHeight = dialogHeight - buttonHeight * 2 - dpToPx(40);
    private final int contentWidth = dialogWidth - padding3 * 2;

    public final TextView titleView = new TextView(getContext());
    public final TextView ensureButton = new TextView(getContext());
    public final TextView cancelButton = new TextView(getContext());
    private final ScrollView scrollView = new ScrollView(getContext());
    public final TextView contentText = new TextView(getContext());

    public PermissionView(Context context) {
        super(context);
        initViews();
    }

    public PermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void applyBackground() {
        int roundRadius = 10;
        int fillColor = Color.WHITE;
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadius(roundRadius);
        this.setBackground(gd);
    }

    private void initViews() {
        setTitle(titleView, "提 示");
        titleView.setTextColor(Color.parseColor("#393C44"));
        setupButton(ensureButton, "确定");
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(colorBase);
        gd.setCornerRadius(10);
        ensureButton.setTextColor(Color.parseColor(ResourceHelper.getColorString(getContext(), "sw_color_base")));
        ensureButton.setTypeface(Typeface.DEFAULT_BOLD);

        // The scroll view and its text share the same contentWidth by contentHeight box computed
        // above.
        scrollView.setLayoutParams(new SimpleLayoutParams(contentWidth, contentHeight));
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);
        contentText.setLayoutParams(new SimpleLayoutParams(contentWidth,contentHeight));
        contentText.setText("显示的内容");
        contentText.setTextColor(Color.parseColor("#9B9B9B"));
        contentText.setGravity(Gravity.CENTER_VERTICAL);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        scrollView.addView(contentText);
    }

    private void setupButton(TextView button, String text) {
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setLayoutParams(new SimpleLayoutParams(dialogWidth / 2 - dpToPx(10), buttonHeight));
        button.setGravity(Gravity.CENTER);
        button.setPadding(dpToPx(5), 0, dpToPx(5), 0);
        addView(button);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(titleView);
        measureChild(ensureButton);
        measureChild(scrollView);
        measureChild(contentText);
        // This fixed size replaces whatever super.onMeasure recorded, so the parent's measure
        // specs never change the dialog's size.
        setMeasuredDimension(dialogWidth, dialogHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        placeView(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);
        // The title has to be placed first, because the scroll view's top is read from
        // titleView.getBottom() after that placement.
        placeView(scrollView, (getMeasuredWidth() - scrollView.getMeasuredWidth()) / 2, titleView.getBottom());
        placeView(ensureButton, (getMeasuredWidth() - ensureButton.getMeasuredWidth()) / 2, getBottom() - ensureButton.getMeasuredHeight() - dpToPx(10));
    }
}
