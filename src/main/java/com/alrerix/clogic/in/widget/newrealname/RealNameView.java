/*
 * Lays out the real-name form: a title with a close icon, a notice text, and a name row and an ID
 * row, each made of an icon, an input and a grey underline, then a centred verify button. Widths
 * are fixed from the shorter screen side in field initializers. viewHeight is known only after
 * onMeasure has measured every child. onLayout places the children top to bottom, each positioned
 * from the edges of a view laid out before it.
 */
package com.alrerix.clogic.in.widget.newrealname;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.clogic.in.widget.BaseViewGroup;
import com.alrerix.clogic.in.widget.bokviewgroup.SWLayoutParams;

public class RealNameView extends BaseViewGroup {

    public final int viewWidth = Math.min(viewGroupWidth, viewGroupHeight)
            - contentPaddingLR * 2;

    /**
     * This stays zero until the first onMeasure fills it from the children's measured heights.
     */
    public int viewHeight;

    public final int smallIconSize = dp(20);

    public final int inputHeight = dp(30);

    /**
     * Width of the content area inside the panel's left and right padding.
     */
    public final int contentWidth = viewWidth - contentPaddingLR * 2;

    public final TextView titleView = new TextView(getContext());

    public final ImageView closeView = new ImageView(getContext());

    public final TextView descTextView = new TextView(getContext());

    public final EditText nameInputView = new EditText(getContext());

    public final ImageView nameImageView = new ImageView(getContext());

    public final EditText codeInputView = new EditText(getContext());

    public final ImageView idImageView = new ImageView(getContext());

    public final Button verifyView = new Button(getContext());

    public final View line1View = new View(getContext());

    public final View line2View = new View(getContext());

    public RealNameView(Context context) {
        this(context, null);
    }

    public RealNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Adds a 1 dp grey divider as wide as the content area; one is placed under each input row.
     */
    private void addSubLineView(View dest) {
        dest.setLayoutParams(new SWLayoutParams(viewWidth - contentPaddingLR * 2, dp(1)));
        dest.setBackgroundColor(Color.parseColor("#D6D6D6"));
        addView(dest);
    }

    private void initView() {
        addTitleView(titleView, "实名认证");
        addCloseView(closeView, "sw_png_close_grey");

        // 20 dp narrower than the panel, so centred it has 10 dp margins.
        descTextView.setLayoutParams(new SWLayoutParams(viewWidth - dp(20), ViewGroup.LayoutParams.WRAP_CONTENT));
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        descTextView.setGravity(Gravity.START);
        descTextView.setText("根据国家新闻出版署发布的有关通知，用户需要进行实名认证后才可以进入游戏，为了您尽快体验游戏，请您尽快完成实名认证。");

        addView(descTextView);
        addEditTextView(nameInputView, contentWidth, inputHeight, "输入姓名");
        addEditTextView(codeInputView, contentWidth, inputHeight, "输入身份证");

        addImageView(nameImageView, smallIconSize, smallIconSize, "sw_png_new_account");
        addImageView(idImageView, smallIconSize, smallIconSize, "sw_png_new_id");
        addEnsureView(verifyView, "认证");

        addSubLineView(line1View);
        addSubLineView(line2View);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // getMeasuredWidth() here equals the viewWidth set in onMeasure, so the title is centred
        // in the panel.
        autoLayout(titleView,
                (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);
        autoLayout(closeView, contentPaddingLR, (titleView.getMeasuredHeight() - closeView.getMeasuredHeight()) / 2, true);

        autoLayout(descTextView, (getMeasuredWidth() - descTextView.getMeasuredWidth()) / 2,
                titleView.getBottom() + titleBetweenContentDistance);
        autoLayout(nameImageView, contentPaddingLR, descTextView.getBottom() + titleBetweenContentDistance);
        // Centres the input vertically on its icon: with a 30 dp input and a 20 dp icon, the input
        // starts 5 dp above the icon top.
        autoLayout(nameInputView, nameImageView.getRight(), nameImageView.getTop() - (nameInputView.getMeasuredHeight() - nameImageView.getMeasuredHeight()) / 2);

        // The divider sits right at the input's bottom edge, and the next row starts one gap below
        // it.
        autoLayout(line1View, contentPaddingLR,
                nameInputView.getBottom());

        autoLayout(idImageView, contentPaddingLR, line1View.getBottom() + titleBetweenContentDistance);
        autoLayout(codeInputView, idImageView.getRight(), idImageView.getTop() - (codeInputView.getMeasuredHeight() - idImageView.getMeasuredHeight()) / 2);

        autoLayout(line2View, contentPaddingLR,
                codeInputView.getBottom());
        autoLayout(verifyView, (getMeasuredWidth() - verifyView.getMeasuredWidth()) / 2,
                line2View.getBottom() + titleBetweenContentDistance);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        autoMeasure(titleView);
        autoMeasure(closeView);
        autoMeasure(descTextView);
        autoMeasure(nameInputView);
        autoMeasure(nameImageView);
        autoMeasure(codeInputView);
        autoMeasure(idImageView);
        autoMeasure(verifyView);
        autoMeasure(line1View);
        autoMeasure(line2View);
        // The height is the sum of the title, the notice, five gaps, two input heights and the
        // button. Each row spans 25 dp from icon top to input bottom plus a 1 dp divider, and only
        // four gaps separate the items. That leaves about one gap plus 8 dp below the button.
        viewHeight = titleView.getMeasuredHeight() + descTextView.getMeasuredHeight()
                + titleBetweenContentDistance * 5
                + nameInputView.getMeasuredHeight() * 2
                + verifyView.getMeasuredHeight();
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void setBackgroundRes() {
        setBackground(backDrawable);
    }
}
