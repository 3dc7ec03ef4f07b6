/*
 * Full-screen panel holding a video view sized to the real display, a 300dp loading view centred
 * over it and a rounded skip button near the bottom. initViews reads the display size first, then
 * styles and adds the children in drawing order, so the skip button is drawn on top. onMeasure
 * forces the panel to that display size, and onLayout centres each child horizontally, with the
 * skip button 50dp above the bottom edge.
 */
package com.alrerix.uc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import com.alrerix.clogic.in.widget.bokviewgroup.SWFullVideoView;
import com.alrerix.clogic.in.widget.loading.CustomLoadingView;
import com.alrerix.uc.util2.SdkLog;

/**
 * 闪屏页控件
 * 
 */
public class SplashView extends BaseLayoutView {

	// 屏幕宽高
	private int screenWidth = getResources().getDisplayMetrics().widthPixels;
	/**
	 * These start from display metrics, which can leave out the system bars; getRealSize
	 * overwrites both with the full display size.
	 */
	private int screenHeight = getResources().getDisplayMetrics().heightPixels;

	public final SWFullVideoView logoView = new SWFullVideoView(getContext());
	public final CustomLoadingView loadingView = new CustomLoadingView(getContext(), null);
	public final Button skipButton = new Button(getContext());

	public SplashView(Context context) {
		super(context);
		initViews();
	}

	public SplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void getRealSize() {

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point p = new Point();
		// getRealSize exists only from API 17, so older devices use getSize, which excludes system
		// decorations.
		if (Build.VERSION.SDK_INT < 17) {
			display.getSize(p);
		} else {
			display.getRealSize(p);
		}

		SdkLog.logDebug("viewGroupWidth = " + screenWidth + ",, viewGroupHeight = " + screenHeight);
		screenWidth = p.x;
		screenHeight = p.y;
		SdkLog.logDebug("viewGroupWidth = " + screenWidth + ",, viewGroupHeight = " + screenHeight);
	}

	@Override
	public void applyBackground() {
	}

	private void initViews() {

		getRealSize();
		// Must come after getRealSize so the video view takes the updated screen size.
		logoView.setLayoutParams(new SimpleLayoutParams(screenWidth, screenHeight));
		addView(logoView);

		loadingView.setLayoutParams(new SimpleLayoutParams(dpToPx(300), dpToPx(300)));
		addView(loadingView);

		// Skip button is 80dp wide and 30dp high.
		skipButton.setLayoutParams(new SimpleLayoutParams(dpToPx(80), mediumSpace));

		// 跳过按钮的圆角背景
		int color_go_T = Color.parseColor("#DFDFE0");
		// The corner radius is in pixels, not dp.
		int round = 50;// 角大小
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(color_go_T);
		gradientDrawable.setCornerRadius(round);
		skipButton.setBackground(gradientDrawable);
		skipButton.setText("跳过");
		skipButton.setTypeface(Typeface.DEFAULT_BOLD);
		skipButton.setTextColor(Color.BLACK);
		skipButton.setPadding(tinyPadding, tinyPadding, tinyPadding, tinyPadding);
		skipButton.setGravity(Gravity.CENTER);

		addView(skipButton);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChild(logoView);
		measureChild(loadingView);
		measureChild(skipButton);
		// The panel's size is always the display size read at construction, whatever the parent's
		// specs ask for.
		setMeasuredDimension(screenWidth, screenHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeView(logoView, (getMeasuredWidth() - logoView.getMeasuredWidth()) / 2, (getMeasuredHeight() - logoView.getMeasuredHeight()) / 2);
		placeView(loadingView, (getMeasuredWidth() - loadingView.getMeasuredWidth()) / 2, (getMeasuredHeight() - loadingView.getMeasuredHeight()) / 2);
		// Top is the height less the button height and 50dp, e.g. 1920 high at density 3 with a
		// 90px button gives 1920 - 90 - 150 = 1680.
		placeView(skipButton,(getMeasuredWidth() - skipButton.getMeasuredWidth()) / 2,(getMeasuredHeight() - skipButton.getMeasuredHeight()-dpToPx(50)));
	}
}
