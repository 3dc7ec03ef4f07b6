/*
 * Full-screen video screen with a centred loading indicator and a rounded skip button near the
 * bottom. Construction replaces the display-metrics size with the display's real size, sizes the
 * video child to it and adds all three children. onMeasure measures them with autoMeasure and
 * fixes the group to that size. onLayout centres the video and the loader and places the button.
 * Because measuring and layout read the two size fields, the values that getRealSize stores also
 * decide the group's final size.
 */
package com.alrerix.clogic.in.widget.bokviewgroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.widget.loading.CustomLoadingView;

public class SWVideoViewGroup extends SWViewGroup {

    /**
     * Starting values only; getRealSize overwrites both during construction.
     */
    public int viewGroupWidth = getResources().getDisplayMetrics().widthPixels;
    public int viewGroupHeight = getResources().getDisplayMetrics().heightPixels;

    public final SWFullVideoView videoView = new SWFullVideoView(getContext());
    public final CustomLoadingView progressBar = new CustomLoadingView(getContext(), null);

    public final Button skipBtn =
            new Button(getContext());

    public SWVideoViewGroup(Context context) {
        super(context);
        initView();
    }

    public SWVideoViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setBackgroundRes() {

    }

    /**
     * The real size does not subtract system decorations such as bars, so the video can cover the
     * whole physical screen; the size is logged before and after the change.
     */
    private void getRealSize() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point screenPoint = new Point();
        display.getRealSize(screenPoint);
        SWLogger.d("viewGroupWidth = " + viewGroupWidth + ",, viewGroupHeight = " + viewGroupHeight);
        viewGroupWidth = screenPoint.x;
        viewGroupHeight = screenPoint.y;
        SWLogger.d("viewGroupWidth = " + viewGroupWidth + ",, viewGroupHeight = " + viewGroupHeight);
    }

    private void initView() {
        // Must run first so the video view's layout params get the real screen size rather than
        // the metrics size.
        getRealSize();
        videoView.setLayoutParams(new SWLayoutParams(viewGroupWidth, viewGroupHeight));
        addView(videoView);

        progressBar.setLayoutParams(new SWLayoutParams(dp(300), dp(300)));
        addView(progressBar);

        int w = dp(80);
        int h = buttonViewHeight;
        skipBtn.setLayoutParams(new SWLayoutParams(w, h));
        int bgColor = Color.parseColor("#DFDFE0");
        GradientDrawable drawable = new GradientDrawable();
        // 设置颜色
        drawable.setColor(bgColor);
        // The radius is in pixels, not dp, so the rounding looks different at different screen
        // densities.
        drawable.setCornerRadius(50);
        skipBtn.setBackground(drawable);
        skipBtn.setText("跳过");
        skipBtn.setTypeface(Typeface.DEFAULT_BOLD);
        skipBtn.setTextColor(Color.BLACK);
        int padding = dp3;
        skipBtn.setPadding(padding, padding, padding, padding);
        skipBtn.setGravity(Gravity.CENTER);
        addView(skipBtn);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        autoLayout(videoView, (getMeasuredWidth() - videoView.getMeasuredWidth()) / 2, (getMeasuredHeight() - videoView.getMeasuredHeight()) / 2);
        autoLayout(progressBar, (getMeasuredWidth() - progressBar.getMeasuredWidth()) / 2, (getMeasuredHeight() - progressBar.getMeasuredHeight()) / 2);
        // Horizontally centred, with the button's bottom edge 50dp above the group's bottom.
        autoLayout(skipBtn, (getMeasuredWidth() - skipBtn.getMeasuredWidth()) / 2, getMeasuredHeight() - skipBtn.getMeasuredHeight() - dp(50));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        autoMeasure(videoView);
        autoMeasure(progressBar);
        autoMeasure(skipBtn);
        // Overrides the size the parent offered; a 1080x2400 real screen makes the group 1080x2400
        // even inside a smaller parent.
        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }

}
