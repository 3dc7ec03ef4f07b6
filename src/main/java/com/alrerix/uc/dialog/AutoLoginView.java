/*
 * Builds a fixed-size white rounded card holding a bold title, the account name and a switch
 * button, stacked top to bottom. onMeasure fixes the card at viewWidth by totalHeight before
 * measuring the children through BaseLayout.measureChild. onLayout then centres each child
 * horizontally, with the name placed under the title and the button a small gap under the name.
 */
package com.alrerix.uc.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.alrerix.uc.widget.SimpleLayoutParams;

public class AutoLoginView extends BaseLayout {
    private final int rowHeight=dpToPx(45);
    private final int totalHeight=dpToPx(150);
    /**
     * 80% of the shorter screen side, e.g. 864px on a 1080x1920 screen.
     */
    public final int viewWidth=(int) (Math.min(screenWidth, screenHeight) * 0.8);

    public final TextView titleView=new TextView(getContext());
    public final TextView nameView=new TextView(getContext());
    public final TextView switchButton=new TextView(getContext());

    public AutoLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs inside the BaseLayout constructor, before this class's field initializers, so it may
     * only use locals and inherited members such as dpToPx.
     */
    @Override
    public void applyBackground() {
        int roundRadius=dpToPx(10);
        int fillColor=Color.WHITE;
        GradientDrawable backDrawable=new GradientDrawable();
        backDrawable.setColor(fillColor);
        backDrawable.setCornerRadius(roundRadius);
        setBackground(backDrawable);
    }

    public AutoLoginView(Context context) {
        this(context,null);
    }
    private void initViews(){
        titleView.setLayoutParams(new SimpleLayoutParams(LayoutParams.WRAP_CONTENT,rowHeight));
        titleView.setText("自动登录中....");
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        titleView.setTextColor(Color.parseColor("#393C44"));
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
        // Name row height is totalHeight minus 2.2 rows; at density 2 that is 300 - 198 = 102px.
        nameView.setLayoutParams(new SimpleLayoutParams(viewWidth,(int)(totalHeight-rowHeight*2.2)));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        nameView.setGravity(Gravity.CENTER);
        // Stays shown when setLoginName gets a null or empty name.
        nameView.setText("用户名1111111");
        nameView.setTextColor(Color.parseColor("#6570E3"));
        addView(nameView);
        switchButton.setText("切换账号");
        switchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        switchButton.setTextColor(Color.WHITE);
        switchButton.setLayoutParams(new SimpleLayoutParams((int) (viewWidth*0.6),(int)(rowHeight*0.75)));
        switchButton.setGravity(Gravity.CENTER);
        GradientDrawable backDrawable = new GradientDrawable();
        backDrawable.setColor(Color.parseColor("#6570E3"));
        backDrawable.setCornerRadius(dpToPx(8));
        switchButton.setBackground(backDrawable);
        addView(switchButton);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set first: the wrap-content title is measured at most this view's measured width.
        setMeasuredDimension(viewWidth,totalHeight);
        measureChild(titleView);
        measureChild(nameView);
        measureChild(switchButton);
    }

    public void setLoginName(String userName) {
        // Null or empty names are ignored, leaving the current text.
        if(TextUtils.isEmpty(userName)){
            return;
        }
        nameView.setText(userName);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutAt(titleView,(getMeasuredWidth()-titleView.getMeasuredWidth())/2,0);
        layoutAt(nameView,(getMeasuredWidth()-nameView.getMeasuredWidth())/2,titleView.getBottom());
        // The button starts half of (totalHeight - 3.2 rows) below the name; at density 2 that is
        // (300 - 288) / 2 = 6px, giving title 0 to 90, name 90 to 192 and button from 198.
        layoutAt(switchButton,(getMeasuredWidth()-switchButton.getMeasuredWidth())/2, (int) (nameView.getBottom()+(totalHeight-rowHeight*3.2)/2));
    }
}
