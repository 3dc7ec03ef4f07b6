/*
 * Implements a draggable floating icon that lives in its own WindowManager window and moves by
 * rewriting the x and y of its window layout params. A drag is tracked from down to up: moves
 * reposition the window within a notch-aware safe area, and on release a near-still touch opens
 * the large window while a real drag animates the icon to the nearer horizontal edge. Separate
 * one-shot timers and animator sets, which hand this view to external task and listener classes,
 * drive the idle behaviour. The layout params must be set through setParams before any touch
 * arrives, because most paths write into mParams.
 */
package com.alrerix.clogic.in.widget.float_view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.widget.float_view.notchScreenAdapt.BaseAdapter;
import com.alrerix.package_.floatwindowactions.SmallWindowResetTimerTask;
import com.alrerix.package_.floatwindowactions.SmallWindowMoveAnimListener;
import com.alrerix.package_.floatwindowactions.SmallWindowStartTimerAnimListener;
import com.alrerix.package_.floatwindowactions.SmallWindowMoveAnimListener2;
import com.alrerix.package_.floatwindowactions.SmallWindowFadeAnimListener;
import com.alrerix.package_.floatwindowactions.SmallWindowMoveAnimListener3;
import com.alrerix.package_.floatwindowactions.SmallWindowFadeAnimListener2;
import com.alrerix.package_.floatwindowactions.SmallWindowHiddenTimerTask;

import java.util.Timer;

public class FloatingWindowSmallView extends LinearLayout {

    public WindowManager.LayoutParams mParams;

    public Activity mAct;

    /**
     * Default icon size in pixels, converted from 65 dp when the object is built.
     */
    public int size = dp(65);

    public boolean isAttachedToWindow;

    /**
     * Two-element offset from the notch adapter; index 0 is subtracted from raw x and index 1 from
     * raw y to get window coordinates.
     */
    public int[] screenOffset;

    public BaseAdapter notchScreenAdapter;

    public Rect windowSafeArea;

    public Timer timer,resetTimer;

    public final ImageView floatLogoImageView;

    //状态栏高度、本布局的宽高尺寸
    public static int statusBarHeight,viewWidth, viewHeight;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    public float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    public float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    public float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    public float yDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    public float xInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    public float yInView;

    //记录按下返回的最大位移
    public float maxDx = 0, maxDy = 0;

    //恢复尺寸
    public boolean showBigIcon = false;

    /**
     * Which edge the icon last docked to; resetIconSize reads it to decide where to re-dock.
     */
    public boolean isLeftPosition = true;

    public WindowManager windowManager;

    public ValueAnimator mMoveToEdgeAnimator, visibleAnimator, hiddenAnimatorStep02;
    public ObjectAnimator hiddenAnimatorStep01;
    public AnimatorSet hiddenAnimator;

    /**
     * The notch adapter is asked for the screen offset and safe area here, so both exist before
     * the first touch.
     */
    public FloatingWindowSmallView(Activity act) {
        super(act);
        mAct = act;
        windowManager = (WindowManager) mAct.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        View view = LayoutInflater.from(mAct).inflate(ResourceUtil.getLayoutId(mAct, "sw_float_small_view"), this);
        floatLogoImageView = view.findViewById(ResourceUtil.getId(mAct, "id_bok_float_view_icon"));

        ViewGroup.LayoutParams params = floatLogoImageView.getLayoutParams();

        viewWidth = params.width;
        viewHeight = params.height;
        //设置可触碰
        if (mParams != null) {
            mParams.width = viewWidth;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            windowManager.updateViewLayout(this, mParams);
        }
        // The idle timer starts at once, so the scheduled task fires three seconds after creation
        // unless a touch cancels it.
        startTimer();

        notchScreenAdapter = BaseAdapter.getCurBaseAdapter(mAct);
        screenOffset = notchScreenAdapter.getScreenOffset();
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    /**
     * Converts dp to pixels with the system display metrics and rounds half up: at density 1.5, 65
     * dp is 97.5, plus 0.5 gives 98.
     */
    public final int dp(int dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Returns true for every action so the view keeps receiving the rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a new press, all running animators and the idle timer are stopped so none of
                // them moves or fades the window during the drag.
                if (mMoveToEdgeAnimator != null) {
                    mMoveToEdgeAnimator.cancel();
                    mMoveToEdgeAnimator = null;
                }
                if (hiddenAnimator != null) {
                    hiddenAnimator.end();
                    hiddenAnimator = null;
                }
                if (visibleAnimator != null) {
                    visibleAnimator.cancel();
                    visibleAnimator = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                //手指按下时记录必要数据
                if (getAlpha() == 0.5f) {
                    setAlpha(1f);
                }
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                // Safe area and offset are re-read on each press so a rotation or insets change
                // since the last drag is picked up.
                screenOffset = notchScreenAdapter.getScreenOffset();
                windowSafeArea = notchScreenAdapter.getWindowSafeArea();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                //记录下移动的最大滑动距离
                float dx = Math.abs(xInScreen - xDownInScreen);
                float dy = Math.abs(yInScreen - yDownInScreen);
                maxDx = maxDx > dx ? maxDx : dx;
                maxDy = maxDy > dy ? maxDy : dy;

                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                //记录下移动的最大滑动距离
                dx = Math.abs(xInScreen - xDownInScreen);
                dy = Math.abs(yInScreen - yDownInScreen);
                maxDx = maxDx > dx ? maxDx : dx;
                maxDy = maxDy > dy ? maxDy : dy;

                // A tap means neither axis ever moved more than 5 pixels; anything larger docks to
                // an edge instead of opening the large window.
                if (maxDx <= 5 && maxDy <= 5) {
                    openBigWindow();
                } else {
                    moveViewToEdge();
                }
                //手指松开时的重置最大滑动距离
                maxDx = 0;
                maxDy = 0;
                break;
            default:
                break;
        }
        return true;
    }

    public void setAttachedToWindow(boolean attachedToWindow) {
        isAttachedToWindow = attachedToWindow;
    }

    /**
     * Stops every animator and the idle timer and marks the view detached; the animator fields
     * stay set while timer is cleared.
     */
    public void finish() {
        if (mMoveToEdgeAnimator != null) {
            mMoveToEdgeAnimator.cancel();
        }

        if (hiddenAnimatorStep01 != null) {
            hiddenAnimatorStep01.cancel();
        }

        if (hiddenAnimatorStep02 != null) {
            hiddenAnimatorStep02.cancel();
        }

        if (hiddenAnimator != null) {
            hiddenAnimator.cancel();
        }

        if (visibleAnimator != null) {
            visibleAnimator.cancel();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setAttachedToWindow(false);
    }

    /**
     * Refreshes the offset and safe area after a configuration change such as rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenOffset = notchScreenAdapter.getScreenOffset();
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    /**
     * 向屏幕横向边缘移动
     */
    private void moveViewToEdge() {
        // The icon centre decides the side: with a safe area of 0..1080 and width 130, an x of 400
        // gives a centre of 465, not above 540, so it docks left at 0; otherwise the target is
        // 1080 - 130 = 950.
        int halfViewWidth = viewWidth / 2;
        int xPosition = (int) ((xInScreen - screenOffset[0]) - xInView);
        int left;
        if (xPosition + halfViewWidth <= (windowSafeArea.right - windowSafeArea.left) / 2) {
            isLeftPosition = true;
            left = windowSafeArea.left;
        } else {
            isLeftPosition = false;
            left = windowSafeArea.right - viewWidth;
        }
        // The start value is the current raw left edge of the icon; the update listener receives
        // each animated value between it and the target.
        int right = (int) (xInScreen - xInView);
        mMoveToEdgeAnimator = ValueAnimator.ofInt(right, left);
        mMoveToEdgeAnimator.setDuration(500);
        mMoveToEdgeAnimator.setInterpolator(new BounceInterpolator());
        mMoveToEdgeAnimator.addUpdateListener(new SmallWindowMoveAnimListener(this));
        mMoveToEdgeAnimator.addListener(new SmallWindowStartTimerAnimListener(this));
        mMoveToEdgeAnimator.start();
    }

    /**
     * 打开大悬浮窗，同时关闭小悬浮窗
     */
    private void openBigWindow() {
        // Snaps the window x to the nearer safe-area edge before the large window is shown.
        if (mParams.x <= (windowSafeArea.right - windowSafeArea.left) / 2) {
            mParams.x = windowSafeArea.left;
        } else {
            mParams.x = windowSafeArea.right - viewWidth;
        }

        // With no logged-in user only a toast is shown and the small window stays; otherwise the
        // user centre opens and the small window is removed.
        if (RuntimeCacheHelper.getInstance().getLoginSwUser() == null) {
            ToastUtil.showRawMsg(mAct, "账号已退出，请重新登录游戏");
        } else {
            FloatingWindowManager.uiThreadShowUserCenterWindow(mAct);
            FloatingWindowManager.removeSmallWindow(mAct.getApplicationContext());
        }
    }

    /**
     * Drops the enlarged state, removes the icon's click handling, cancels any pending reset and
     * leaves the view at half opacity, which a later press restores.
     */
    public final void endResetTimer() {
        showBigIcon = false;
        floatLogoImageView.setOnClickListener(null);
        floatLogoImageView.setClickable(false);
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }

        setAlpha(0.5f);
    }

    /**
     * Any pending reset task is cancelled first so only one is ever scheduled; the new one runs
     * once after three seconds on the Timer's own thread.
     */
    private void resetIconTimer() {
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }
        resetTimer = new Timer();
        resetTimer.schedule(new SmallWindowResetTimerTask(this), 3000L);
    }

    /**
     * 重置图标大小
     */
    public final void resetIconSize(int w, int h) {
        // Resizes only the image; the window is then re-docked using the new width.
        LayoutParams layoutParams = (LayoutParams) floatLogoImageView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        floatLogoImageView.setLayoutParams(layoutParams);
        if (isAttachedToWindow) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int midScreen = dm.widthPixels / 2;
            // Stays on the left only if it was docked left and its x is still in the left half of
            // the full display width, otherwise it moves to the right edge of the safe area.
            if (isLeftPosition && mParams.x <= midScreen) {
                mParams.x = windowSafeArea.left;
            } else {
                mParams.x = windowSafeArea.right - w;
            }
            windowManager.updateViewLayout(this, mParams);
        }
    }

    /**
     * 持续更新WindowManager的参数，以达到移动悬浮窗位置的效果
     */
    private void updateViewPosition() {
        // Keeps the finger at the same spot inside the icon as at the press; x is left unclamped
        // while y is held inside the safe area.
        mParams.x = (int) (xInScreen - screenOffset[0] - xInView);
        int y = (int) (yInScreen - screenOffset[1] - yInView);
        // With a safe area from 80 to 2200 and a height of 130, a y of 50 becomes 80 and 2150
        // becomes 2070.
        if (y < windowSafeArea.top) {
            y = windowSafeArea.top;
        } else if (y > windowSafeArea.bottom - viewHeight) {
            y = windowSafeArea.bottom - viewHeight;
        }
        mParams.y = y;
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * Picks the nearer edge as in the other docking paths, then runs a 300 ms animation whose
     * start and end are both that edge, so the listener receives a fixed x for the whole run.
     */
    private void dockAtEdge() {
        int left;
        if (mParams.x <= (windowSafeArea.right - windowSafeArea.left) / 2) {
            left = windowSafeArea.left;
        } else {
            left = windowSafeArea.right - viewWidth;
        }

        hiddenAnimator = new AnimatorSet();
        hiddenAnimatorStep02 = ValueAnimator.ofInt(left, left);
        hiddenAnimatorStep02.setDuration(300);
        hiddenAnimatorStep02.addUpdateListener(new SmallWindowMoveAnimListener2(this));
        hiddenAnimator.playSequentially(hiddenAnimatorStep02);
        hiddenAnimator.addListener(new SmallWindowFadeAnimListener(this));
        hiddenAnimator.start();
    }

    /**
     * Spins the icon once, then slides it half its width past the nearer edge: with a left edge of
     * 0 and a width of 130 it goes from 0 to -65, and on a right edge of 1080 from 950 to 1015.
     */
    public final void spinAndTuckHalfPastEdge() {
        int left;
        int right;
        if (mParams.x <= (windowSafeArea.right - windowSafeArea.left) / 2) {
            left = windowSafeArea.left;
            right = windowSafeArea.left - viewWidth / 2;
        } else {
            left = windowSafeArea.right - viewWidth;
            right = windowSafeArea.right - viewWidth / 2;
        }
        hiddenAnimator = new AnimatorSet();
        // The 600 ms rotation animator is built once and reused on later calls, while the slide
        // step is rebuilt each time from the current position.
        if (hiddenAnimatorStep01 == null) {
            hiddenAnimatorStep01 = ObjectAnimator.ofFloat(this, "rotation", 0, 360).setDuration(600);
        }

        hiddenAnimatorStep02 = ValueAnimator.ofInt(left, right);
        hiddenAnimatorStep02.setDuration(300);
        hiddenAnimatorStep02.addUpdateListener(new SmallWindowMoveAnimListener3(this));
        hiddenAnimator.playSequentially(hiddenAnimatorStep01, hiddenAnimatorStep02);
        hiddenAnimator.addListener(new SmallWindowFadeAnimListener2(this));
        hiddenAnimator.start();
    }

    /**
     * Replaces any pending idle task with a new one that runs once, three seconds later.
     */
    public final void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new SmallWindowHiddenTimerTask(this), 3000L);
    }

    public WindowManager.LayoutParams getParams() {
        return this.mParams;
    }

    public void setParams(WindowManager.LayoutParams mParams) {
        this.mParams = mParams;
    }

    /**
     * Returns the field itself, so callers see the same Rect object that this view reads.
     */
    public Rect getWindowSafeArea() {
        return this.windowSafeArea;
    }
}
