/*
 * Abstract ViewGroup base for dialog layouts built in code: it holds dp-derived sizes and colours,
 * helpers that style a child and add it to this view, and a small measure and layout toolkit. A
 * subclass sets its own size in onMeasure and then calls measureChild, which turns each child's
 * LayoutParams into MeasureSpecs against that size. In onLayout it then places children with
 * layoutAt or the aligned variants. Construction runs initBackground and then the subclass's
 * applyBackground.
 */
package com.alrerix.uc.dialog;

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

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.util2.ResourceHelper;
import com.alrerix.uc.widget.SimpleLayoutParams;

public abstract class BaseLayout extends ViewGroup {
    /**
     * Screen size is read once when the view is built.
     */
    public int screenWidth=getResources().getDisplayMetrics().widthPixels;
    public int screenHeight=getResources().getDisplayMetrics().heightPixels;
    protected int contentWidth;
    protected GradientDrawable backgroundDrawable;
    /**
     * The colour string comes from a resource looked up by name; Color.parseColor throws
     * IllegalArgumentException if it cannot be parsed.
     */
    public final int baseColor=Color.parseColor(ResourceHelper.getColorString(getContext(), "sw_color_base"));
    protected final int textSize=18;
    protected final int horizontalMargin=dpToPx(20);
    protected final int verticalMargin=dpToPx(20);
    protected final int smallGap=dpToPx(10);
    protected final int tinyGap=dpToPx(10);
    protected final int buttonWidth=dpToPx(35);
    protected final int buttonHeight=dpToPx(35);
    protected final int titleHeight=dpToPx(35);
    protected final int titleColor= Color.parseColor("#5A5A5A");
    protected final int iconSize=dpToPx(35);
    /**
     * Each constructor repeats the null check so a null context falls back to
     * SWApplication.context at every step of the chain.
     */
    public BaseLayout(Context context) {
        this(context != null ? context : SWApplication.context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context != null ? context : SWApplication.context, attrs, -1);
    }
    /**
     * Builds backgroundDrawable without applying it (that is left to applyBackground) and sets
     * contentWidth to the shorter screen side minus 20dp, e.g. 1080 - 40 = 1040px at density 2.
     * The 20px radius is raw pixels, not dp.
     */
    private void initBackground(){
        int fillColor= Color.WHITE;
        int roundRadius=20;
        backgroundDrawable =new GradientDrawable();
        backgroundDrawable.setColor(fillColor);
        backgroundDrawable.setCornerRadius(roundRadius);
        int theMin=Math.min(screenWidth,screenHeight);
        contentWidth =theMin- dpToPx(20);
    }

    /**
     * Called from the constructor before subclass fields are initialized, so implementations must
     * not read their own fields.
     */
    protected abstract void applyBackground();

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context != null ? context : SWApplication.context, attrs, defStyleAttr);
        // initBackground must run first so applyBackground can use backgroundDrawable and
        // contentWidth.
        initBackground();
        applyBackground();
    }
    /**
     * Styles the view as a 100dp-wide filled button in baseColor and adds it to this layout, so
     * each view may be passed only once; adding a view that already has a parent throws
     * IllegalStateException.
     */
    public void setupButton(TextView textView, String text){
        int roundRadius = 10;
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(baseColor);
        gd.setCornerRadius(roundRadius);
        textView.setLayoutParams(new SimpleLayoutParams(dpToPx(100), buttonHeight));
        textView.setText(text);
        textView.setPadding(0,dpToPx(2),0,dpToPx(2));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(gd);
        addView(textView);
    }
    protected void setupImage(ImageView imageView, int width, int height, String drawableResourceId){
        imageView.setLayoutParams(new SimpleLayoutParams(width, height));
        imageView.setImageDrawable(loadDrawable(drawableResourceId));
        addView(imageView);
    }
    protected void setupTitle(TextView titleView, String title){
        titleView.setLayoutParams(new SimpleLayoutParams(LayoutParams.WRAP_CONTENT,titleHeight));
        titleView.setText(title);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        titleView.setTextColor(titleColor);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
    }

    protected void setupIconImage(ImageView imageView, String drawableResourceId){
        imageView.setLayoutParams(new SimpleLayoutParams(iconSize, iconSize));
        imageView.setImageDrawable(loadDrawable(drawableResourceId));
        addView(imageView);
    }
    protected void setupEditText(EditText editText, int width, int height, String hintText){
        editText.setLayoutParams(new SimpleLayoutParams(width, height));
        editText.setBackground(null);
        editText.setHint(hintText);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        editText.setPadding(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(2));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        addView(editText);
    }
    protected void setupDivider(View lineView){
        lineView.setBackgroundColor(Color.parseColor("#FCB5B4B4"));
        // Width is contentWidth minus four horizontal margins, e.g. 1040 - 160 = 880px at density
        // 2; height is 0.5dp rounded, 1px at density 2.
        lineView.setLayoutParams(new SimpleLayoutParams(contentWidth -horizontalMargin *4, (int) dpToPxFloat(0.5F)));
        addView(lineView);
    }
    /**
     * Adds 0.5 so a later int cast rounds to nearest; both converters use the system display
     * metrics, not this view's context.
     */
    protected final float dpToPxFloat(float dpValue){
        return 0.5f  + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }
    protected final int dpToPx(int dpValue){
        return (int) (0.5f  + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics()));
    }

    protected final Drawable loadDrawable(String drawableRes){
        return getResources().getDrawable(ResourceHelper.getDrawableId(getContext(), drawableRes));
    }
    /**
     * Margins count only when the LayoutParams are MarginLayoutParams; otherwise just the measured
     * width is returned.
     */
    protected final int getViewWidthWithMargin(View view){
        if(view.getLayoutParams() instanceof MarginLayoutParams){
            return view.getMeasuredWidth() + ((MarginLayoutParams) view.getLayoutParams()).leftMargin + ((MarginLayoutParams) view.getLayoutParams()).rightMargin;
        }else{
            return view.getMeasuredWidth();
        }
    }
    protected final int getViewHeightWithMargin(View view){
        if(view.getLayoutParams() instanceof MarginLayoutParams){
            return view.getMeasuredHeight() + ((MarginLayoutParams) view.getLayoutParams()).topMargin + ((MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        }else{
            return view.getMeasuredHeight();
        }
    }
    /**
     * Call this only after setMeasuredDimension, because WRAP_CONTENT children are limited by this
     * view's measured size.
     */
    protected final void measureChild(View view){
        view.measure(getWidthMeasureSpec(view, this), getHeightMeasureSpec(view,this));
    }
    /**
     * Explicit pixel sizes become EXACTLY specs, WRAP_CONTENT becomes AT_MOST this view's measured
     * width, and a zero width is rejected with an exception.
     */
    private int getWidthMeasureSpec(View view, ViewGroup viewGroup){
        int width=view.getLayoutParams().width;
        switch (width){
            case LayoutParams.MATCH_PARENT:
                return exactSpec(width);
            case LayoutParams.WRAP_CONTENT:
                return atMostSpec(viewGroup.getMeasuredWidth());
            case 0:
                throw new IllegalArgumentException("width must be not zero");
            default:
                return exactSpec(width);
        }
    }
    private int exactSpec(int size){
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }
    private int atMostSpec(int size){
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }
    /**
     * Mirrors the width rules: pixel heights are exact, WRAP_CONTENT is capped at this view's
     * measured height, and zero throws.
     */
    private int getHeightMeasureSpec(View view,ViewGroup viewGroup){
        int height=view.getLayoutParams().height;
        switch (height){
            case LayoutParams.MATCH_PARENT:
                return exactSpec(height);
            case LayoutParams.WRAP_CONTENT:
                return atMostSpec(viewGroup.getMeasuredHeight());
            case 0:
                throw new IllegalArgumentException("height must be not zero");
            default:
                return exactSpec(height);
        }
    }
    /**
     * Coordinates are relative to this view, and the child keeps its measured size, so it must be
     * measured first.
     */
    protected void layoutAt(View view, int l, int t){
        view.layout(l,t,l+view.getMeasuredWidth(),t+view.getMeasuredHeight());
    }
    /**
     * With alignRight, padding is the gap from this view's right edge; otherwise it is the left x.
     */
    protected void layoutAligned(View view, int padding, int top, boolean alignRight){
        if(alignRight){
            layoutAt(view,getMeasuredWidth()-view.getMeasuredWidth()-padding,top);
        }else{
            view.layout(padding,top,padding+view.getMeasuredWidth(),top+view.getMeasuredHeight());
        }
    }
    protected void layoutRightAligned(View rightView, int rightPadding, int top){
        layoutAt(rightView,getMeasuredWidth()-rightView.getMeasuredWidth()-rightPadding,top);
    }
    /**
     * Empty by default; subclasses place their children here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
    /**
     * Null is ignored, and each call adds another watcher, so call it once per field.
     */
    protected void addAlphanumericWatcher(EditText editText){
        if(editText == null){
            return;
        }
        editText.addTextChangedListener(new AlphanumericWatcher(this,editText));
    }
}
