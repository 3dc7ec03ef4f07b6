/*
 * A draggable floating badge that shows an age-rating image chosen from the cached age type. Touch
 * handling moves the window by writing into the shared layout params and passing them to the
 * window manager, with y clamped to the notch adapter's safe area. A drag snaps to the nearer
 * horizontal edge with a short animator, while a tap fades the view out and opens a dialog. Each
 * touch-down cancels running animators and the hide timer; startTimer schedules a background hide
 * task three seconds later. setParams must be called before any drag, since position updates write
 * into those params.
 */
package com.alrerix.clogic.in.widget.float_view.agetype;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.in.widget.float_view.notchScreenAdapt.BaseAdapter;
import com.alrerix.package_.floatwindow.EdgeSnapUpdateListener;
import com.alrerix.package_.floatwindow.EdgeSnapUpdateListener2;
import com.alrerix.package_.floatwindow.EmptyAnimatorEndListener;
import com.alrerix.package_.floatwindow.SmallWindowDialogListener;
import com.alrerix.package_.floatwindow.SmallWindowHideTimerTask;
import com.alrerix.package_.floatwindow.StartTimerAnimatorListener;

import java.util.Timer;

public class AgeTypeFloatingWindowSmallView extends LinearLayout {
    /**
     * Touch point inside the view at ACTION_DOWN, subtracted later so the view does not jump to
     * put its corner under the finger.
     */
    public float xInView;
    public float yInView;
    public float xInScreen;
    public float yInScreen;
    /**
     * Raw screen position of the down event; maxDx and maxDy measure distance from it.
     */
    public float xDownInScreen;
    public float yDownInScreen;
    /**
     * Element 0 is subtracted from x and element 1 from y when converting raw screen coordinates
     * to window coordinates.
     */
    public int[] screenOffset;
    public Rect windowSafeArea;
    public BaseAdapter notchScreenAdapter;

    /**
     * Static: written by each constructor run that finds a known age type, and read by the manager
     * and by the clamp and snap math.
     */
    public static int viewWidth;
    public static int viewHeight;
    public static int statusBarHeight;
    public WindowManager windowManager;
    public WindowManager.LayoutParams mParams;
    public boolean isAttachedToWindow;
    public Activity mAct;
    /**
     * Largest distance from the down point seen during one gesture; reset to zero on ACTION_UP.
     */
    public float maxDx=0f;
    public float maxDy=0f;
    public Timer timer;
    public AgeTypeFloatingWindowSmallView(final Activity act) {
        super(act);
        this.mAct = act;
        windowManager = (WindowManager) act.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // For example, at density 2.0, 50 dp gives 100 pixels and 65 dp gives 130 pixels.
        int viewWidth = (int)dp(50f);
        int viewHeight = (int)dp(65f);
        String type = RuntimeCacheHelper.getInstance().getAgeType();
        String imgName = "";
        if ("1".equals(type)) {
            imgName = "sw_png_age_eight_plus";
        } else if ("2".equals(type)) {
            imgName = "sw_png_age_twelve_plus";
        } else if ("3".equals(type)) {
            imgName = "sw_png_age_sixteen_plus";
        } else {
            // An unknown or missing age type returns here without inflating the layout or reading
            // the safe area.
            return;
        }

        int viewRid = ResourceUtil.getLayoutId(mAct,"sw_float_small_view");
        LayoutInflater.from(mAct).inflate(viewRid, this);

        int parentLayoutRid = ResourceUtil.getId(act, "id_bok_float_view_icon");
        ImageView img = this.findViewById(parentLayoutRid);

        // The image's parent and the image itself are both resized to the same pixel size.
        ViewGroup.LayoutParams params = ((LinearLayout)img.getParent()).getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        params = img.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        img.setImageResource(ResourceUtil.getDrawableId(mAct,imgName));

        AgeTypeFloatingWindowSmallView.viewWidth=viewWidth;
        AgeTypeFloatingWindowSmallView.viewHeight=viewHeight;
        if (mParams!=null) {
            mParams.width=viewWidth;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            windowManager.updateViewLayout(this,mParams);
        }

        notchScreenAdapter = BaseAdapter.getCurBaseAdapter(mAct);
        screenOffset = notchScreenAdapter.getScreenOffset();
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    /**
     * The argument is treated as dp; adding 0.5 before the caller's int cast rounds to the nearest
     * pixel, so 50 at density 2.75 gives 138.
     */
    private float dp(float px){
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return px * scale + 0.5f;
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or resizing changes the insets, so both values are read again.
        screenOffset = notchScreenAdapter.getScreenOffset();
        windowSafeArea = notchScreenAdapter.getWindowSafeArea();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mMoveToEdgeAnimator != null) {
                    mMoveToEdgeAnimator.cancel();
                    mMoveToEdgeAnimator=null;
                }
                // Uses end() rather than cancel(), so the hide sequence jumps to its final state
                // before dragging begins.
                if (hiddenAnimator != null) {
                    hiddenAnimator.end();
                    hiddenAnimator =null;
                }
                if (visibleAnimator != null) {
                    visibleAnimator.cancel();
                    visibleAnimator =null;
                }
                // Stopping the timer keeps the hide task from firing mid-gesture; a new one is
                // scheduled only through startTimer.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Exact comparison: only a view at precisely 0.5 alpha is restored to opaque here.
                if (AgeTypeFloatingWindowSmallView.this.getAlpha()==0.5f) {
                    AgeTypeFloatingWindowSmallView.this.setAlpha(1.0f);
                }

                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();

                // Reread on each press so the drag math uses the current insets.
                screenOffset = notchScreenAdapter.getScreenOffset();
                windowSafeArea = notchScreenAdapter.getWindowSafeArea();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();

                float offsetX = Math.abs(xInScreen - xDownInScreen);
                float offsetY = Math.abs(yInScreen - yDownInScreen);
                maxDx = maxDx > offsetX ? maxDx : offsetX;
                maxDy = maxDy > offsetY ? maxDy : offsetY;

                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();

                float offsetX_up = Math.abs(xInScreen - xDownInScreen);
                float offsetY_up= Math.abs(yInScreen - yDownInScreen);
                maxDx = maxDx > offsetX_up ? maxDx : offsetX_up;
                maxDy = maxDy > offsetY_up ? maxDy : offsetY_up;

                // A gesture that never strays more than 5 pixels on either axis counts as a tap; a
                // wobble of 3 by 4 opens the dialog, while 6 by 0 snaps to an edge.
                if (maxDx <= 5 && maxDy <= 5) {
                    openBigWindow();
                } else {
                    moveViewToEdge();
                }
                maxDx = 0f;
                maxDy = 0f;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * x follows the finger freely, while y is clamped between the safe area's top and its bottom
     * minus the view height; with top 80, bottom 2000 and height 130, y stays within 80 to 1870.
     */
    private void updateViewPosition() {
        mParams.x = (int) (xInScreen - screenOffset[0] - xInView);
        int statusBarHeight = windowSafeArea.top;

        int y = (int) (yInScreen - screenOffset[1] - yInView);
        if (y < statusBarHeight) {
            y = statusBarHeight;
        } else {
            int maxY = windowSafeArea.bottom - viewHeight;
            if (y > maxY) {
                y = maxY;
            }
        }
        mParams.y = y;
        windowManager.updateViewLayout(this, mParams);
    }

    private void openBigWindow() {
        // The view becomes fully transparent while the dialog shows, and the dialog's listener is
        // given this view.
        AgeTypeFloatingWindowSmallView.this.setAlpha(0);
        new CustomDialog(true, mAct, RuntimeCacheHelper.getInstance().getSdkContent(), "\u5173\u95ed",
                "\u4e0d\u518d\u63d0\u793a", "\u9002\u9f84\u63d0\u793a", new SmallWindowDialogListener(this), true).show();
    }

    private void moveViewToEdge() {

        // Starts from the raw screen position without subtracting screenOffset, unlike the side
        // test below.
        int startX = (int) (xInScreen - xInView);

        int windowW = windowSafeArea.right - windowSafeArea.left;

        // center of the view, relative to the screen offset
        int end = (int) (xInScreen - screenOffset[0] - xInView) + viewWidth / 2;
        int to = 0;

        // Compares the view's center with half the safe-area width; with a 0 to 1080 safe area, a
        // 138-wide view whose left is at 600 has center 669, which is greater than 540, so it
        // animates toward 1080 minus 138, that is 942.
        if (end > windowW / 2) {
            to = windowSafeArea.right - viewWidth;
        } else {
            to = windowSafeArea.left;
        }

        mMoveToEdgeAnimator = ValueAnimator.ofInt(startX, to);
        // Runs for 50 ms with a linear interpolator; both the update listener and the end listener
        // receive this view.
        mMoveToEdgeAnimator.setDuration(50);
        mMoveToEdgeAnimator.setInterpolator(new LinearInterpolator());
        mMoveToEdgeAnimator.addUpdateListener(new EdgeSnapUpdateListener(this));
        mMoveToEdgeAnimator.addListener(new StartTimerAnimatorListener(this));
        mMoveToEdgeAnimator.start();
    }


    public ValueAnimator mMoveToEdgeAnimator;
    public ObjectAnimator hiddenAnimatorStep01;
    public ValueAnimator hiddenAnimatorStep02;
    public AnimatorSet hiddenAnimator;
    public ValueAnimator visibleAnimator;

    /**
     * At most one timer is kept; its task runs on the Timer's own background thread 3000 ms later,
     * not on the UI thread.
     */
    public final void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(new SmallWindowHideTimerTask(this), 3000);
    }

    /**
     * Picks the edge by comparing the current params x with half the safe-area width, then runs a
     * 50 ms animator whose start and end are both toX, so every update delivers that same x.
     */
    public final void dockAtEdge() {
        int fromX = mParams.x;

        Rect safeArea = windowSafeArea;
        int halfW = (safeArea.right - safeArea.left) / 2;
        int toX = (fromX > halfW) ? safeArea.right - viewWidth : safeArea.left;

        hiddenAnimator = new AnimatorSet();
        hiddenAnimatorStep02 = ValueAnimator.ofInt(toX,toX);
        hiddenAnimatorStep02.setDuration(50);
        hiddenAnimatorStep02.addUpdateListener(new EdgeSnapUpdateListener2(this));
        hiddenAnimator.playSequentially(hiddenAnimatorStep02);
        hiddenAnimator.addListener(new EmptyAnimatorEndListener(this));
        hiddenAnimator.start();
    }

    public void setAttachedToWindow(boolean attachedToWindow) {
        isAttachedToWindow = attachedToWindow;
    }

    public WindowManager.LayoutParams getParams() {
        return mParams;
    }

    public Rect getWindowSafeArea() {
        return windowSafeArea;
    }

    /**
     * Stops every animator and the timer and marks the view detached, but leaves removal from the
     * window manager to the caller.
     */
    public void finish() {
        if (mMoveToEdgeAnimator!=null) {
            mMoveToEdgeAnimator.cancel();
        }
        if (hiddenAnimatorStep01!=null) {
            hiddenAnimatorStep01.cancel();
        }
        if (hiddenAnimatorStep02!=null) {
            hiddenAnimatorStep02.cancel();
        }
        if (hiddenAnimator!=null) {
            hiddenAnimator.cancel();
        }
        if (visibleAnimator!=null) {
            visibleAnimator.cancel();
        }
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
        setAttachedToWindow(false);
    }
}
