/*
 * Builds the guide dialog's content by hand: a title, a fixed-height scrolling body and two
 * buttons, sized from the shorter screen side and drawn on a white rounded background. Sizes are
 * computed once in the field initializers. initViews creates and adds the children, and onMeasure
 * forces the view to viewWidth by viewHeight. onLayout then stacks title, body and buttons from
 * top to bottom. AgreementDialog fills contentView and wires the public button fields.
 */
package com.alrerix.uc.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrerix.uc.widget.BaseLayoutView;
import com.alrerix.uc.widget.SimpleLayoutParams;

/**
 * 个人信息保护指引View
 */
public class AgreementView extends BaseLayoutView {

        // 屏幕的宽、高
        private final int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        private final int screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        /**
         * These sizes read fields declared above them, so declaration order is initialization
         * order. For example, with a shorter side of 1080 px and dpToPx(n) = 3n: viewWidth = 900,
         * viewHeight = min(960, 1020) = 960, scrollHeight = 960 - 180 - 84 = 696, and contentWidth
         * = 900 - 120 = 780.
         */
        private final int sidePadding = dpToPx(20);
        private final int viewWidth = Math.min(screenWidth, screenHeight) - dpToPx(60);
        private final int maxWidth = dpToPx(320);
        /**
         * Only the height is capped by maxWidth, so on large screens the box stops growing
         * vertically while its width still follows the screen.
         */
        private final int viewHeight = Math.min(maxWidth, Math.min(screenWidth, screenHeight) - dpToPx(20));

        private final int buttonHeight = dpToPx(30);

        /**
         * The body height is what remains after reserving two button heights plus 28 dp.
         */
        private final int scrollHeight = viewHeight - buttonHeight * 2 - dpToPx(28);

        private final int contentWidth = viewWidth - sidePadding * 2;

        public final TextView titleView = new TextView(getContext());
        public final TextView confirmButton = new TextView(getContext());
        public final TextView cancelButton = new TextView(getContext());
        private final ScrollView scrollView = new ScrollView(getContext());

        public final TextView contentView= new TextView(getContext());

        public AgreementView(Context context) {
        super(context);
        initViews();
    }

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public void applyBackground() {
        // The radius is given in pixels, so the corners look smaller on denser screens.
        int roundRadius = 10;
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);  // 背景颜色
        gd.setCornerRadius(roundRadius);
        setBackground(gd);
    }
    /**
     * 初始化View
     */
    private void initViews() {

        // 顶部的提示标题
        setTitle(titleView,"个人信息保护指引");
        titleView.setTextColor(Color.parseColor("#393C44"));

        // 右侧的确定按钮
        setupButton(confirmButton,"同意");
        // 背景
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(colorBase);
        gd.setCornerRadius(10.0F);
        confirmButton.setTextColor(Color.parseColor("#393C44"));
        confirmButton.setTypeface(Typeface.DEFAULT_BOLD);

        setupButton(cancelButton,"暂不使用");
        cancelButton.setTextColor(Color.parseColor("#9B9B9B"));

        // The scroll view gets a fixed body box, so long text scrolls instead of pushing the
        // buttons down.
        scrollView.setLayoutParams(new SimpleLayoutParams(contentWidth,scrollHeight));
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView);

        // 显示的主要内容
        contentView.setLayoutParams(new SimpleLayoutParams(contentWidth,(ViewGroup.LayoutParams.WRAP_CONTENT)));
        contentView.setText("显示的内容");
        contentView.setTextColor(Color.parseColor("#9B9B9B"));
        contentView.setGravity(Gravity.START);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                scrollView.addView(contentView);
    }

    /**
     * 初始化button的style
     */
    private void setupButton(TextView textView,String text){
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        // Each button is 120 dp wide and buttonHeight tall, and is added to this layout here.
        textView.setLayoutParams(new SimpleLayoutParams(dpToPx(120),buttonHeight));
        textView.setGravity(Gravity.CENTER);
        addView(textView);

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(titleView);
        measureChild(confirmButton);
        measureChild(cancelButton);
            measureChild(scrollView);
            measureChild(contentView);
        // The parent's measure specs are ignored: the view always reports its precomputed size.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Order matters here. The body is placed at titleView.getBottom(), and the confirm button
        // at cancelButton.getTop(), so both reference views must already be placed.
        placeView(titleView, (getMeasuredWidth() - titleView.getMeasuredWidth()) / 2, 0);
        placeView(scrollView,(getMeasuredWidth() - scrollView.getMeasuredWidth()) / 2,titleView.getBottom());
        // The cancel button sits sidePadding from the left edge, 10 dp above getBottom().
        placeView(cancelButton,sidePadding,getBottom()-cancelButton.getMeasuredHeight()-dpToPx(10));
        placeViewAligned(confirmButton,
                sidePadding,
                cancelButton.getTop(),true);

    }
}
