/*
 * Abstract ViewGroup base for panels built entirely in code: helper methods style a child, give it
 * SimpleLayoutParams and add it, and subclasses then measure each child with measureChild in
 * onMeasure and position it with the placeView helpers in onLayout. Dimension fields are converted
 * from dp once per instance, and colors are parsed from named color resources through
 * ResourceHelper. Each constructor calls init and then the abstract applyBackground, so both hooks
 * run before any subclass field initializer; subclass views created in field initializers are
 * still null inside them.
 */
package com.alrerix.uc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.uc.util2.ResourceHelper;

/**
 * 基础面板控件
 * 
 */
public abstract class BaseLayoutView extends ViewGroup {
	
	/**
	 * Used by setElevation; all dp fields are converted with the system display metrics through
	 * dpToPx.
	 */
	private final int elevation = dpToPx(2);
	/**
	 * Each color field parses a color string resource found by name, and Color.parseColor throws
	 * if that string is not a recognised color format.
	 */
	protected final int colorBase = Color.parseColor(
			ResourceHelper.getColorString(getContext(), "sw_color_base"));
	protected final int colorGrey = Color.parseColor(
			ResourceHelper.getColorString(getContext(), "sw_color_grey"));
	protected final int colorDarkGrey = Color.parseColor(
			ResourceHelper.getColorString(getContext(), "sw_color_dark_grey"));
	protected final int largeSpace = dpToPx(35);
	protected final int mediumSpace = dpToPx(30);
	protected final int gap = dpToPx(25);
	protected final int tinyPadding = dpToPx(3);
	private final int buttonSize = dpToPx(30);
	protected final int titleHeight = dpToPx(45);
	private final int padding = dpToPx(2);

	public BaseLayoutView(Context context) {
		// A null context falls back to the static application context held in SWApplication.
		super((context != null) 
				? context : SWApplication.context);
		init();
		applyBackground();
	}

	public BaseLayoutView(Context context, AttributeSet attrs) {
		super((context != null) 
				? context : SWApplication.context, attrs);
		init();
		applyBackground();
	}
	
	public BaseLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
		super((context != null) 
				? context : SWApplication.context, attrs, defStyleAttr);
		init();
		applyBackground();
	}
	
	protected void init() {
	}
	
	/**
	 * Returning false lets children show their pressed state at once instead of after the tap
	 * delay that scrolling containers use.
	 */
	@Override
	public boolean shouldDelayChildPressedState() {
		return false;
	}

	/**
	 * Elevation exists only from API 21, so on older devices this does nothing.
	 */
	protected void setElevation(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			view.setElevation(elevation);
		}
	}
	
	/**
	 * Sizes the button to a 30dp square, uses the named drawable as its background and adds it
	 * here; addView throws if the same button already has a parent, so call once per button.
	 */
	protected void setButtonIcon(ImageButton button, 
			String drawableResourceId) {
		button.setLayoutParams(
				new SimpleLayoutParams(buttonSize, buttonSize));
		button.setBackground(getDrawableByName(drawableResourceId));
		addView(button);
	}

	protected void setImageIcon(ImageView button, 
			String drawableResourceId) {
		button.setLayoutParams(
				new SimpleLayoutParams(buttonSize, buttonSize));
		button.setImageDrawable(getDrawableByName(drawableResourceId));
		addView(button);
	}
	
	protected void setSizedImageIcon(ImageView button, int size,
			String drawableResourceId) {
		button.setLayoutParams(
				new SimpleLayoutParams(size, size));
		button.setImageDrawable(getDrawableByName(drawableResourceId));
		addView(button);
	}
	
	/**
	 * The title gets a fixed 45dp row height with wrap-content width, which CenterPageView uses to
	 * centre its close button vertically.
	 */
	protected void setTitle(TextView titleView, String title) {
		titleView.setText(title);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		titleView.setTextColor(colorBase);
		titleView.setLayoutParams(
				new SimpleLayoutParams(
						LayoutParams.WRAP_CONTENT, titleHeight));
		titleView.setGravity(Gravity.CENTER);
		addView(titleView);
	}

	protected void setBodyText(TextView bodyView, String description) {
		bodyView.setText(description);
		bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		bodyView.setTextColor(colorDarkGrey);
		bodyView.setPadding(padding, padding, padding, padding);
		bodyView.setLayoutParams(
		        new SimpleLayoutParams(
		                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		bodyView.setGravity(Gravity.CENTER);
		addView(bodyView);
	}

	public abstract void applyBackground();

	protected final float dpToPxFloat(float dp) {
		return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, 
				Resources.getSystem().getDisplayMetrics()) + 0.5f;
	}
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 2dp at density 2.625 gives
	 * 5.25 + 0.5 = 5.75, which becomes 5.
	 */
	protected final int dpToPx(int dp) {
		return (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, 
				Resources.getSystem().getDisplayMetrics()) + 0.5f);
	}

	/**
	 * Resolves the name to a drawable id with ResourceHelper, then loads it from this view's
	 * resources.
	 */
	public final Drawable getDrawableByName(String name) {
		return this.getResources().getDrawable(
				ResourceHelper.getDrawableId(this.getContext(), name));
	}
	
	/**
	 * Adds horizontal margins only when the params carry them, e.g. measured 100 with margins 8
	 * and 8 gives 116; otherwise the plain measured width.
	 */
	protected final int getOuterWidth(View child) {
        if (child.getLayoutParams() instanceof MarginLayoutParams) {
            return child.getMeasuredWidth() 
                    + ((MarginLayoutParams) child.getLayoutParams()).leftMargin 
                    + ((MarginLayoutParams) child.getLayoutParams()).rightMargin;
        }
        return child.getMeasuredWidth();
    }
	
	protected final int getOuterHeight(View child) {
        if (child.getLayoutParams() instanceof MarginLayoutParams) {
            return child.getMeasuredHeight() 
                    + ((MarginLayoutParams) child.getLayoutParams()).topMargin 
                    + ((MarginLayoutParams) child.getLayoutParams()).bottomMargin;
        }
        return child.getMeasuredHeight();
    }

	/**
	 * Specs come from the child's own layout params and this view's current measured size, so call
	 * it after super.onMeasure has set that size; the params must be set before this call.
	 */
	protected final void measureChild(View child) {
		child.measure(getChildWidthSpec(child, this), 
				getChildHeightSpec(child, this));
	}

    /**
     * WRAP_CONTENT becomes AT_MOST this view's measured width, e.g. 1080 gives AT_MOST 1080; zero
     * throws; any other value is passed as an EXACTLY size.
     */
    private int getChildWidthSpec(View child, ViewGroup parent) {
        int width = child.getLayoutParams().width;
        switch (width) {
        case LayoutParams.WRAP_CONTENT: 
            return atMostSpec(parent.getMeasuredWidth());
        case 0: 
            throw new IllegalArgumentException("width must be not zero");
        default: 
            return exactlySpec(width);
        } 
    }
	
    private int exactlySpec(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private int atMostSpec(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }
	
    private int getChildHeightSpec(View child, ViewGroup parent) {
        int height = child.getLayoutParams().height;
        switch (height) {            
        case LayoutParams.WRAP_CONTENT:
            return atMostSpec(parent.getMeasuredHeight());           
        case 0: 
            throw new IllegalArgumentException("height must be not zero");
        default: 
            return exactlySpec(height);
        } 
    }
    
	/**
	 * Uses the measured size as the final size and ignores margins, so the caller's left and top
	 * are the child's exact edges.
	 */
	protected void placeView(View child, int left, int top) {
		child.layout(left, top, 
				left + child.getMeasuredWidth(), 
				top + child.getMeasuredHeight());
	}
	
	/**
	 * With isRight set, left is read as a distance from the right edge: a 600 wide panel, an 80
	 * wide child and left 40 put the child at x 480.
	 */
	protected void placeViewAligned(View child, int left, int top, boolean isRight) {
		if(isRight) {
			int right = getMeasuredWidth() - child.getMeasuredWidth() - left;
			placeView(child, right, top);
		} else {
			child.layout(left, top, 
					left + child.getMeasuredWidth(), 
					top + child.getMeasuredHeight());
		}
	}
	
	protected void placeViewFromRight(View child, int right, int top) {
		int left = getMeasuredWidth() - child.getMeasuredWidth() - right;
		placeView(child, left, top);
	}
	
    /**
     * Lays out nothing; each subclass must override it to place its children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
    
    /**
     * A null field is ignored; each call adds another watcher, so call it once per field.
     */
    protected void addInputFilter(EditText editText) {
        //限制输入
		if (editText == null) {
			return;// 如果本view为null则返回
		}
		editText.addTextChangedListener(
				new AlnumInputWatcher(this, editText));
	}
    
    /**
     * Each call builds a new wrap-content CheckBox and adds it as a child, so keep the returned
     * view rather than calling again.
     */
    protected final CheckBox getCheckbox() {
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setLayoutParams(
                new SimpleLayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(checkBox);
        return checkBox;
    }
    
    /**
     * Builds and adds the agreement sentence in small dark grey text; getProtocolTextView below
     * does the same for the protocol link text in the base color.
     */
    protected final TextView getReadAndAgreeTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new SimpleLayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setText(ResourceHelper.getStringByName(getContext(), 
                            "bok_string_protocol_agree_text"));
        textView.setPadding(0, 
                padding, 0, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        textView.setTextColor(colorDarkGrey);
        addView(textView);
        return textView;
    }
    
    protected final TextView getProtocolTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new SimpleLayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setText(ResourceHelper.getStringByName(getContext(), 
                    "bok_string_user_register_protocol_text"));
        textView.setPadding(0, padding, 0, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        textView.setTextColor(colorBase);
        addView(textView);
        return textView;
    }
    
    public int getBaseOffset() {
        return 0;
    }
}
