/*
 * Lays out the real-name form as a column: a title with a close icon, a notice paragraph, two rows
 * of icon plus input, each row followed by a divider, and a centred submit button. The constructor
 * creates every child, and initBackground then configures and adds them through base-class
 * helpers. onMeasure measures each child and sums a content height. onLayout stacks the children
 * top to bottom, placing each one from the bottom of the one above, so it relies on measurement
 * having run first.
 */
package com.alrerix.uc.realname2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerix.uc.dialog.BaseLayout;
import com.alrerix.uc.widget.SimpleLayoutParams;

public class RealNameLayout extends BaseLayout {

    //参数
    public final int width = Math.min(screenWidth, screenHeight) - horizontalMargin * 2;
    /**
     * Used as both the width and the height of each input icon.
     */
    private final int padding; // 默认 => 20dp
    /**
     * Passed to setupEditText for both input fields.
     */
    private final int largePadding; // 默认 => 30dp
    /**
     * Width of the input fields: the panel width less two more horizontal margins.
     */
    private final int innerWidth;

    //标题栏
    private final TextView titleView;
    public final ImageView closeButton;

    //通知Txt
    private final TextView noticeView;

    //输入框
    public final EditText nameInput, idInput;
    //输入框图标
    private final ImageView nameIcon, idIcon;
    //提交按钮
    public final Button submitButton;

    //分割线
    public final View nameDivider, idDivider;

    /**
     * Recomputed on every measure pass and reported as this view's height.
     */
    public int contentHeight;

    public RealNameLayout(Context context) {
        this(context, null);
    }

    public RealNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = dpToPx(20);
        largePadding = dpToPx(30);
        //innerWidth
        innerWidth = width - horizontalMargin * 2;
        //初始化
        titleView = new TextView(getContext());
        closeButton = new ImageView(getContext());
        noticeView = new TextView(getContext());
        nameInput = new EditText(getContext());
        nameIcon = new ImageView(getContext());
        idInput = new EditText(getContext());
        idIcon = new ImageView(getContext());
        submitButton = new Button(getContext());
        nameDivider = new View(getContext());
        idDivider = new View(getContext());
        // Must come after all the assignments above, since it configures and adds those views.
        initBackground();
    }

    @Override
    public void applyBackground() {
        this.setBackground(backgroundDrawable);
    }

    private void initBackground() {
        setupTitle(titleView, "实名认证");
        setupIconImage(closeButton, "sw_png_close_grey");
        //通知
        noticeView.setLayoutParams(new SimpleLayoutParams(width - dpToPx(20), LayoutParams.WRAP_CONTENT));
        // The notice is 10sp and start-aligned, and it wraps within a width 20dp narrower than the
        // panel.
        noticeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        noticeView.setGravity(Gravity.START);
        noticeView.setText("根据国家新闻出版署发布的有关通知，用户需要进行实名认证后才可以进入游戏，为了您尽快体验游戏，请您尽快完成实名认证。");
        addView(noticeView);
        //名称字
        setupEditText(nameInput, innerWidth, largePadding, "输入姓名");
        //身份证
        setupEditText(idInput, innerWidth, largePadding, "输入身份证");
        //名称图标
        setupImage(nameIcon, padding, padding, "sw_png_new_account");
        //身份证图标
        setupImage(idIcon, padding, padding, "sw_png_new_id");
        //提交按钮

        setupButton(submitButton, "认证");
        //分割线
        addDivider(nameDivider);
        addDivider(idDivider);
    }

    /**
     * Each divider is 1dp tall, light grey and as wide as innerWidth; onLayout places it directly
     * under its input.
     */
    private void addDivider(View view) {
        view.setLayoutParams(new SimpleLayoutParams(width - horizontalMargin * 2, dpToPx(1)));
        view.setBackgroundColor(Color.parseColor("#D6D6D6"));
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Its result is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(titleView);
        measureChild(closeButton);

        measureChild(noticeView);

        measureChild(nameInput);
        measureChild(nameIcon);
        measureChild(idInput);
        measureChild(idIcon);
        measureChild(submitButton);
        measureChild(nameDivider);
        measureChild(idDivider);

        contentHeight = titleView.getMeasuredHeight()
                + noticeView.getMeasuredHeight()
                + verticalMargin * 5
                + 2 * nameInput.getMeasuredHeight()
                + submitButton.getMeasuredHeight();

        // contentHeight adds the title, the notice, two input heights, the submit button and five
        // vertical margins, while icons and dividers add nothing. For example, title 120, notice
        // 90, inputs 100 each, button 110 and margin 30 give 120 + 90 + 150 + 200 + 110 = 670 px.
        setMeasuredDimension(width, contentHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //标题
        layoutAt(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);
        //关闭
        layoutAligned(closeButton, horizontalMargin, (titleView.getMeasuredHeight() - closeButton.getMeasuredHeight()) / 2, true);
        //通知
        layoutAt(noticeView, (getMeasuredWidth() - noticeView.getMeasuredWidth()) / 2, titleView.getBottom() + verticalMargin);
        //名称
        layoutAt(nameIcon, horizontalMargin, noticeView.getBottom() + verticalMargin);
        // Places the input right of its icon and shifts it up by half the height difference, so
        // the two share a centre line: an icon of 60 at top 300 with an input of 120 puts the
        // input at 300 - 30 = 270.
        layoutAt(nameInput, nameIcon.getRight(), nameIcon.getTop() - (nameInput.getMeasuredHeight() - nameIcon.getMeasuredHeight()) / 2);
        // Starts the divider at the input's bottom edge.
        layoutAt(nameDivider, horizontalMargin, nameInput.getBottom());
        //身份证
        layoutAt(idIcon, horizontalMargin, nameDivider.getBottom() + verticalMargin);
        // Uses the same centring as the name row, anchored one margin below the name divider.
        layoutAt(idInput, idIcon.getRight(), idIcon.getTop() - (idInput.getMeasuredHeight() - idIcon.getMeasuredHeight()) / 2);
        // The submit button is then placed one vertical margin below this divider and centred
        // horizontally.
        layoutAt(idDivider, horizontalMargin, idInput.getBottom());
        //submit
        layoutAt(submitButton, (getMeasuredWidth() - submitButton.getMeasuredWidth()) / 2, idDivider.getBottom() + verticalMargin);
    }

}
