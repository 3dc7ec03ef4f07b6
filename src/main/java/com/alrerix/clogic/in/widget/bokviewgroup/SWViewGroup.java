/*
 * Base for hand-built view groups: it holds shared colours and dp sizes, factory helpers that
 * create, style and add common children, and helpers that measure children and place them at
 * explicit coordinates. Subclasses add children in their constructors. In onMeasure they call
 * super.onMeasure and then autoMeasure for each child, and in onLayout they call autoLayout.
 * Construction runs in a fixed order: the ViewGroup constructor, this class's field initialisers,
 * initBefore, setBackgroundRes, and only then the subclass's field initialisers and constructor
 * body.
 */
package com.alrerix.clogic.in.widget.bokviewgroup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.package_.dialog.AlnumTextWatcher;

public abstract class SWViewGroup extends ViewGroup {

    public SWViewGroup(Context context) {
        // A null context falls back to SWAppDelegate.context, so the fields that read getContext
        // still have one.
        super(context == null ? SWAppDelegate.context : context);
        initBefore();
        setBackgroundRes();
    }

    public SWViewGroup(Context context, AttributeSet attrs) {
        super(context == null ? SWAppDelegate.context : context, attrs);
        initBefore();
        setBackgroundRes();
    }

    public SWViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context == null ? SWAppDelegate.context : context, attrs, defStyleAttr);
        initBefore();
        setBackgroundRes();
    }
    /**
     * Hook run before setBackgroundRes while subclass fields still hold their defaults (null or
     * 0), so overrides must not read them.
     */
    public void initBefore(){}

    /**
     * Abstract in ViewGroup; this default places nothing, so a subclass that adds children must
     * override it to position them.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public int viewGroupHeight() {
        return 0;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    /**
     * Called from every constructor before subclass field initialisers run, so an override may use
     * getContext and this class's fields but not its own.
     */
    public abstract void setBackgroundRes();

    /**
     * Square view of imageButtonSize (30dp); the other overload takes the side length instead.
     */
    public void addImageView(ImageView imageView, String imageName) {
        imageView.setLayoutParams(new SWLayoutParams(imageButtonSize, imageButtonSize));
        imageView.setImageDrawable(getDrawable(imageName));
        addView(imageView);
    }

    public void addImageView(ImageView imageView, int width, String imageName) {
        imageView.setLayoutParams(new SWLayoutParams(width, width));
        imageView.setImageDrawable(getDrawable(imageName));
        addView(imageView);
    }

    public void addImageButtonView(ImageButton imageButton, String imageName) {
        imageButton.setLayoutParams(new SWLayoutParams(imageButtonSize, imageButtonSize));
        imageButton.setBackground(getDrawable(imageName));
        addView(imageButton);
    }

    public void addTitleView(TextView textView, String text) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(baseColor);
        textView.setLayoutParams(new SWLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, titleViewHeight));
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    public void addTextView(TextView textView, String text) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(inputTextColor);
        textView.setPadding(dp2, dp2, dp2, dp2);
        textView.setLayoutParams(new SWLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        addView(textView);
    }

    /**
     * Places the view at its measured size with its top-left at (left, top) in this group's
     * coordinates, so it must be measured first.
     */
    public void autoLayout(View view, int left, int top) {
        view.layout(left, top, view.getMeasuredWidth() + left, view.getMeasuredHeight() + top);
    }

    /**
     * When isRight is false the rightMargin argument is the left edge; when true the view is
     * right-aligned, e.g. parent 600px, child 90px, margin 45px gives left 465.
     */
    public void autoLayout(View view, int rightMargin, int top, boolean isRight) {
        if (!isRight) {
            view.layout(rightMargin, top, view.getMeasuredWidth() + rightMargin, view.getMeasuredHeight() + top);
        } else {
            autoLayout(view, getMeasuredWidth() - view.getMeasuredWidth() - rightMargin, top);
        }
    }

    public void autoRightLayout(View view, int rightMargin, int top) {
        autoLayout(view, getMeasuredWidth() - view.getMeasuredWidth() - rightMargin, top);
    }

    /**
     * Measures a child from its own layout params, so a child with no layout params fails on the
     * lookup.
     */
    public final void autoMeasure(View view) {
        view.measure(defaultWidthMeasureSpec(view, this), defaultHeightMeasureSpec(view, this));
    }

    private int defaultWidthMeasureSpec(View child, ViewGroup parent) {
        int childSpec;
        int childDimension = child.getLayoutParams().width;
        // WRAP_CONTENT is bounded AT_MOST by this group's current measured width, so the group
        // needs a measured size first (e.g. from super.onMeasure); any other non-zero value is
        // used as an exact pixel size, and 0 throws.
        if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
            childSpec = toAtMostMeasureSpec(parent.getMeasuredWidth());
        } else if (childDimension != 0) {
            childSpec = toExactlyMeasureSpec(childDimension);
        } else {
            throw new IllegalArgumentException("width must be not zero");
        }
        return childSpec;
    }

    private int defaultHeightMeasureSpec(View child, ViewGroup parent) {
        int childSpec;
        int childDimension = child.getLayoutParams().height;
        // Same rule as the width, applied to the height.
        if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
            childSpec = toAtMostMeasureSpec(parent.getMeasuredHeight());
        } else if (childDimension != 0) {
            childSpec = toExactlyMeasureSpec(childDimension);
        } else {
            throw new IllegalArgumentException("height must be not zero");
        }
        return childSpec;
    }

    private int toAtMostMeasureSpec(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    private int toExactlyMeasureSpec(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    /**
     * These initialisers run right after the ViewGroup constructor, before initBefore; if a colour
     * string can't be parsed, Color.parseColor throws and construction fails.
     */
    public final int baseColor = Color.parseColor(ResourceUtil.findColorStringByName(getContext(), "sw_color_base"));
    public final int inputHintTextColor =
            Color.parseColor(ResourceUtil.findColorStringByName(getContext(), "sw_color_grey"));
    public final int inputTextColor =
            Color.parseColor(ResourceUtil.findColorStringByName(getContext(), "sw_color_dark_grey"));
    public final int inputViewHeight = dp(35);
    public final int buttonViewHeight = dp(30);
    public final int buttonRebateViewHeight = dp(25);
    public final int dp3 = dp(3);
    public final int imageButtonSize = dp(30);
    public final int titleViewHeight = dp(45);
    public final int dp2 = dp(2);

    /**
     * Measured height plus the vertical margins when the params are MarginLayoutParams, as
     * SWLayoutParams are; otherwise only the measured height.
     */
    public final int getHeightAndMargin(View view) {
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            return view.getMeasuredHeight() + ((MarginLayoutParams) (view.getLayoutParams())).topMargin + ((MarginLayoutParams) (view.getLayoutParams())).bottomMargin;
        }
        return view.getMeasuredHeight();
    }

    public final int getWidthAndMargin(View view) {
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            return view.getMeasuredWidth() + ((MarginLayoutParams) (view.getLayoutParams())).leftMargin + ((MarginLayoutParams) (view.getLayoutParams())).rightMargin;
        }
        return view.getMeasuredWidth();
    }

    public void setElevation(View view) {
        view.setElevation(elevationValue);
    }

    public final int elevationValue = dp(2);

    /**
     * Uses the system display metrics, not the context's, and rounds to the nearest pixel by
     * adding 0.5 before truncating: at density 2.75, dp(30) is 82.5 + 0.5, giving 83.
     */
    public final int dp(int dimen) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimen, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Adds the same 0.5 but keeps the fraction: at density 2.75, dp(1f) gives 3.25.
     */
    public final float dp(float dimen) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimen, Resources.getSystem().getDisplayMetrics()) + 0.5f;
    }


    /**
     * Resolves imageName to an id through ResourceUtil and loads it from this view's resources.
     */
    public final Drawable getDrawable(String imageName) {
        return getResources().getDrawable(ResourceUtil.getDrawableId(getContext(), imageName));
    }

    /**
     * Each call creates another 12sp TextView, adds it as a child and returns it for the caller to
     * place.
     */
    public final TextView getReadAndAgreeTextView() {
        TextView tv = new TextView(getContext());
        SWLayoutParams params = new SWLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setText(ResourceUtil.findStringByName(getContext(), "bok_string_protocol_agree_text"));
        tv.setPadding(0, dp2, 0, dp2);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(inputTextColor);
        addView(tv);
        return tv;
    }

    /**
     * Works like getReadAndAgreeTextView but shows the protocol text in baseColor.
     */
    public final TextView getProtocolTextView() {
        TextView tv = new TextView(getContext());
        SWLayoutParams params = new SWLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setText(ResourceUtil.findStringByName(getContext(), "bok_string_user_register_protocol_text"));
        tv.setPadding(0, dp2, 0, dp2);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(baseColor);
        addView(tv);
        return tv;
    }

    public final CheckBox getCheckbox() {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setLayoutParams(new SWLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(checkBox);
        return checkBox;
    }
    //对不同的文本框输入内容进行限制
    public void addEditTextCharAndNumFilter(EditText editText) {
        // A null field is ignored; each call on the same EditText attaches another
        // AlnumTextWatcher.
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new AlnumTextWatcher(this,editText));
    }

}
