/*
 * Base for hand-built SDK screens. It supplies shared sizes and colors, a rounded white background
 * drawable, and helpers that create and add styled children (title, close icon, divider, button,
 * input, image). Subclasses provide setBackgroundRes, which runs from the constructor. They must
 * measure children with autoMeasure and place them with autoLayout, since onLayout here does
 * nothing. All pixel sizes come from dp, which reads system display metrics, so it works during
 * field initialization.
 */
package com.alrerix.clogic.in.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;
import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.package_.dialog.AlnumTextWatcher;

public abstract class BaseViewGroup extends ViewGroup {

    /**
     * Parsed at construction, so a color string that Color.parseColor cannot read makes the
     * constructor throw IllegalArgumentException.
     */
    public final int sdkBaseColor = Color.parseColor(ResourceUtil.findColorStringByName(getContext(), "sw_color_base"));

    public final int contentPaddingLR = dp(20);

    public final int titleBetweenContentDistance = dp(20);

    public final int contentLineDistance = dp(10);

    public final int contentLineDistanceSmall = dp(10);

    /**
     * Unlike the other sizes, this is in sp, not pixels; addTitleView applies it with
     * COMPLEX_UNIT_SP.
     */
    public final int titleTextSize = 18;

    public final int titleHeight = dp(35);

    public final int titleColor = Color.parseColor("#5A5A5A");

    public final int inputViewHeight = dp(35);
    
    public final int ensureViewHeight = dp(35);

    public final int closeSize = dp(35);

    public int viewGroupWidth = getResources().getDisplayMetrics().widthPixels;

    public int viewGroupHeight = getResources().getDisplayMetrics().heightPixels;

    public GradientDrawable backDrawable;

    /**
     * The smaller screen side minus dp(20), set in initBefore; for example, a 1080 by 2340 screen
     * at density 3 gives 1080 - 60 = 1020.
     */
    public int loginViewWidth;

    public BaseViewGroup(Context context) {
        this(context, null);
    }

    public BaseViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        // A null context falls back to SWAppDelegate.context. The field initializers above run
        // after this super call, so getResources() in them already has a context.
        super(context == null ? SWAppDelegate.context : context, attrs, defStyleAttr);
        initBefore();
        // setBackgroundRes runs before any subclass field initializers, so an override must not
        // rely on the subclass's own fields.
        setBackgroundRes();
    }

    /**
     * 进行一些初始化工作
     */
    private void initBefore() {
        // 设置背景图片
        backDrawable = new GradientDrawable();
        backDrawable.setColor(Color.WHITE);
        backDrawable.setCornerRadius(20);
        // 登录界面宽度
        loginViewWidth = Math.min(viewGroupWidth, viewGroupHeight) - dp(20);
    }

    /**
     * 在构造方法中调用，设置背景图片
     */
    public abstract void setBackgroundRes();

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * 通用测量子控件方法
     *
     * @param view 子控件
     */
    public final void autoMeasure(View view) {
        // This container's own measured size must be set first, because WRAP_CONTENT children are
        // capped by it. A zero width or height in the child's layout params throws.
        view.measure(defaultWidthMeasureSpec(view, this), defaultHeightMeasureSpec(view, this));
    }

    /**
     * 获取子控件所以需要的宽度
     *
     * @return 宽度
     */
    public final int getWidthAndMargin(View view) {
        // Margins are added only for MarginLayoutParams; for example, a measured width of 100 with
        // margins 10 and 5 gives 115.
        return view.getLayoutParams() instanceof MarginLayoutParams ?
                view.getMeasuredWidth()
                        + ((MarginLayoutParams) view.getLayoutParams()).leftMargin
                        + ((MarginLayoutParams) view.getLayoutParams()).rightMargin
                : view.getMeasuredWidth();
    }

    /**
     * 获取子控件所以需要的高度
     *
     * @return 高度
     */
    public final int getHeightAndMargin(View view) {
        return view.getLayoutParams() instanceof MarginLayoutParams ?
                view.getMeasuredHeight()
                        + ((MarginLayoutParams) view.getLayoutParams()).topMargin
                        + ((MarginLayoutParams) view.getLayoutParams()).bottomMargin
                : view.getMeasuredHeight();
    }

    /**
     * 宽度上通用布局子控件位置，不考虑Margin
     *
     * @param view           子控件
     * @param startPositionW 开始位置
     */
    public void autoLayout(final View view, final int startPositionW, final int startPositionH) {
        // Places the view at its measured size with its top-left corner at the given point;
        // margins are not added.
        view.layout(startPositionW, startPositionH, view.getMeasuredWidth() + startPositionW, view.getMeasuredHeight() + startPositionH);
    }

    /**
     * 通用布局方法,不考虑Margin
     *
     * @param view               子控件
     * @param startPositionW     开始位置
     * @param startPositionH     开始位置
     * @param isAlignParentRight 是否靠右对齐，如果是，则startPositionW为间距
     */
    public void autoLayout(final View view, final int startPositionW, final int startPositionH, final boolean isAlignParentRight) {
        if (isAlignParentRight) {
            // Here startPositionW is the gap from the right edge: a 1000px parent, a 200px view
            // and a 20px gap give a left edge of 780.
            autoLayout(view, getMeasuredWidth() - view.getMeasuredWidth() - startPositionW, startPositionH);
        } else {
            view.layout(startPositionW, startPositionH, view.getMeasuredWidth() + startPositionW, view.getMeasuredHeight() + startPositionH);
        }
    }

    /**
     * 布局靠右
     *
     * @param view             子控件
     * @param startPositionEnd 距右边距离
     */
    public void autoRightLayout(View view, int startPositionEnd, int startPositionH) {
        autoLayout(view, getMeasuredWidth() - view.getMeasuredWidth() - startPositionEnd, startPositionH);
    }

    /**
     * 设置关闭显示的View
     */
    public void addCloseView(ImageView imageView, final String name) {
        // The close icon is a square, closeSize on each side, with its drawable looked up by
        // resource name.
        LayoutParams lp = new SWLayoutParams(closeSize, closeSize);
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(getDrawable(name));
        addView(imageView);
    }

    /**
     * 添加边界线条
     */
    public void addLineView(View v) {
        v.setBackgroundColor(Color.parseColor("#FCB5B4B4"));
        // The divider spans the login width minus four paddings, e.g. 1020 - 4 * 60 = 780px at
        // density 3; dp(.5f) at density 3 gives 1.5 + 0.5, so 2px tall.
        LayoutParams lp = new SWLayoutParams((loginViewWidth - contentPaddingLR * 4), (int) dp(.5f));
        v.setLayoutParams(lp);
        addView(v);
    }

    /**
     * 在ViewGroup中添加图片
     */
    public void addImageView(ImageView imageView, int w, int h, String name) {
        SWLayoutParams lp = new SWLayoutParams(w, h);
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(getDrawable(name));
        addView(imageView);
    }

    /**
     * 添加标题
     *
     * @param textView View
     * @param title    标题名称
     */
    public void addTitleView(TextView textView, String title) {
        // The width wraps the text and the height is fixed at titleHeight, with the text centered
        // in it.
        LayoutParams lp = new SWLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, titleHeight);
        textView.setLayoutParams(lp);
        textView.setText(title);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        textView.setTextColor(titleColor);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    /**
     * 添加确定按钮
     * @param btn 按钮
     * @param name   名称
     */
    public void addEnsureView(TextView btn, String name) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(sdkBaseColor);
        shape.setCornerRadius(10);
        // A fixed 100dp-wide button filled with sdkBaseColor, with corners rounded by 10 raw
        // pixels.
        SWLayoutParams textLp = new SWLayoutParams(dp(100), ensureViewHeight);
        btn.setLayoutParams(textLp);
        btn.setText(name);
        btn.setPadding(0, dp(2), 0, dp(2));
        btn.setTextColor(Color.WHITE);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btn.setGravity(Gravity.CENTER);
        btn.setBackground(shape);
        addView(btn);
    }

    /**
     * 输入框
     *
     * @param textView  输入框
     * @param w         宽
     * @param h         高
     * @param hideDp    提示文字
     */
    public void addEditTextView(EditText textView, int w, int h, String hideDp) {
        LayoutParams lp = new SWLayoutParams(w, h);
        textView.setLayoutParams(lp);
        // Removing the background drops the field's default underline, so it shows no border of
        // its own; hideDp is the hint text.
        textView.setBackground(null);
        textView.setHint(hideDp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(dp(5), dp(2), dp(5), dp(2));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView);
    }

    /**
     * 设置EditText输入限制
     *
     * @param et 输入框
     */
    public void addEditTextCharAndNumFilter(EditText et) {
        if (et == null) {
            return;
        }
        et.addTextChangedListener(new AlnumTextWatcher(this, et));
    }


    private int defaultWidthMeasureSpec(View view, ViewGroup container) {
        int width;
        LayoutParams layoutParams = view.getLayoutParams();
        // WRAP_CONTENT lets the child be at most as wide as this container's measured width; any
        // other nonzero value is used as an exact size.
        if (layoutParams.width == LayoutParams.WRAP_CONTENT) {
            width = toAtMostMeasureSpec(container.getMeasuredWidth());
        } else  if (layoutParams.width != 0) {
            width = toExactlyMeasureSpec(layoutParams.width);
        } else {
            throw new IllegalArgumentException("width must be not zero");
        }
        return width;
    }

    private int defaultHeightMeasureSpec(View view, ViewGroup container) {
        int height;
        LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            height = toAtMostMeasureSpec(container.getMeasuredHeight());
        } else if (layoutParams.height != 0) {
            height = toExactlyMeasureSpec(layoutParams.height);
        } else {
            throw new IllegalArgumentException("height must be not zero");
        }
        return height;
    }

    /**
     * Resolves the id by name through ResourceUtil and loads it with the deprecated
     * Resources.getDrawable(int), which applies no theme.
     */
    public final Drawable getDrawable(String name) {
        // noinspection deprecation
        return getResources().getDrawable(ResourceUtil.getDrawableId(getContext(), name));
    }

    private int toExactlyMeasureSpec(int size) {
        // noinspection ResourceType
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private int toAtMostMeasureSpec(int size) {
        // noinspection ResourceType
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    /**
     * dp 转 px
     */
    public final int dp(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: dp(2) at density 2.75 is 5.5 +
        // 0.5 = 6. System metrics are used, not this view's resources.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + .5f);
    }

    public final float dp(float dp) {
        // Returns the unrounded value plus 0.5, so callers that cast to int get the rounded pixel
        // count, as addLineView does.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + .5f;
    }

}
