/*
 * Shows a small draggable icon in a window managed by WindowManager, choosing its picture from the
 * age type held by SessionManager, and handles touch on it. A drag moves the window while keeping
 * it inside a vertical safe band, a release after a real drag animates it to the nearer side, and
 * a tap hides it and opens a CustomDialog2 prompt. The owner has to hand over the window's layout
 * parameters through setParams before any touch arrives, because updatePosition and stickToSide
 * write straight into them. A BaseNotchHelper chosen for the device supplies the window offset and
 * the safe rectangle, which are re-read on each press and on configuration change.
 * cancelAnimations stops each animator and the hide timer and clears attached.
 */
package com.alrerix.uc.floating;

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

import com.alrerix.uc.dialog.CustomDialog2;
import com.alrerix.uc.notch.BaseNotchHelper;
import com.alrerix.uc.util2.ResourceHelper;
import com.alrerix.uc.util2.SessionManager;

import java.util.Timer;

public class FloatView extends LinearLayout {

    /**
     * Static, so the size set by the latest constructor that got past the age-type check is shared
     * by all instances; the clamps and edge targets below read it.
     */
    public static int viewWidth;
    public static int viewHeight;
    private static int defaultHeight;
    /**
     * Largest absolute travel from the press point seen during the current gesture, in pixels;
     * reset to zero on release so the next gesture starts fresh.
     */
    private float moveDeltaX = 0;

    private float moveDeltaY = 0;
    /**
     * Set only through setAttachedToWindow; cancelAnimations clears it.
     */
    boolean attached;
    /**
     * Touch position inside the view at press time; subtracted when turning a raw screen point
     * into a window position, so the icon keeps the same grip point under the finger.
     */
    private float downX;
    private float downY;
    /**
     * Raw screen coordinates at press time; the latest raw position minus these gives the travel
     * that feeds moveDeltaX and moveDeltaY.
     */
    private float downRawX;
    private float downRawY;
    private float touchRawX;
    private float touchRawY;
    /**
     * Left and top of the activity's visible display frame, subtracted from raw coordinates to get
     * window-relative positions.
     */
    private int[] windowOffset;
    /**
     * Rectangle with left and top at zero and right and bottom equal to the visible frame size
     * adjusted by notch insets; positions are clamped and snapped against it.
     */
    private Rect safeArea;
    private ValueAnimator stickValueAnimator;
    private AnimatorSet stickAnimator;
    private ValueAnimator edgeAnimator;
    private ObjectAnimator fadeAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Pending delayed task from scheduleHide; at most one is kept, because any earlier one is
     * cancelled first.
     */
    private Timer hideTimer;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    Activity activity;
    private BaseNotchHelper safeAreaHelper;

    public FloatView(Activity activity) {
        super(activity);
        this.activity = activity;
        this.windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // dpToPx adds 0.5 before this int cast, so the size rounds; at density 3 the icon is 150
        // by 195 pixels.
        int imageSizeWidth = (int) dpToPx(50f);//悬浮窗图标宽度
        int imageSizeHeight = (int) dpToPx(65f);//悬浮窗图标高度
        //不同类型不同样式
        String ageTypeResId;
        String ageType = SessionManager.getInstance().getAgeType();
        // Only age types "1", "2" and "3" give a picture; any other value, null included, returns
        // here before inflating, leaving the view empty and safeAreaHelper, windowOffset and
        // safeArea null.
        if ("1".equals(ageType)) {
            ageTypeResId = "sw_png_age_eight_plus";
        } else if ("2".equals(ageType)) {
            ageTypeResId = "sw_png_age_twelve_plus";
        } else if ("3".equals(ageType)) {
            ageTypeResId = "sw_png_age_sixteen_plus";
        } else {
            return;
        }
        // The layout, view id and drawable are looked up by name through ResourceHelper.
        int layoutId = ResourceHelper.getLayoutId(activity, "sw_float_small_view");
        LayoutInflater.from(activity).inflate(layoutId, this);

        ImageView icon = findViewById(ResourceHelper.getIdResId(activity, "id_bok_float_view_icon"));
        // Both the icon and its direct LinearLayout parent are given the same pixel size.
        LinearLayout parent = (LinearLayout) icon.getParent();
        ViewGroup.LayoutParams layoutParams1 = parent.getLayoutParams();
        layoutParams1.width = imageSizeWidth;
        layoutParams1.height = imageSizeHeight;

        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.width = imageSizeWidth;
        layoutParams.height = imageSizeHeight;

        int res_id = ResourceHelper.getDrawableId(activity, ageTypeResId);
        icon.setImageResource(res_id);
        viewWidth = imageSizeWidth;
        viewHeight = imageSizeHeight;
        if (this.layoutParams != null) {
            final WindowManager.LayoutParams lp = this.layoutParams;

            lp.width = viewWidth;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

            windowManager.updateViewLayout(this, lp);
        }
        // createFor picks the helper by ROM; the offset and safe area read here are replaced on
        // each ACTION_DOWN and configuration change.
        safeAreaHelper = BaseNotchHelper.createFor(this.activity);
        windowOffset = safeAreaHelper.getWindowOffset();
        safeArea = safeAreaHelper.getSafeArea();
    }

    public void setAttachedToWindow(boolean attach) {
        this.attached = attach;
    }

    /**
     * Cancels each animator that has been created, plus the hide timer, then clears attached; only
     * the timer reference is set to null.
     */
    public void cancelAnimations() {
        if (edgeAnimator != null) {
            edgeAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (stickValueAnimator != null) {
            stickValueAnimator.cancel();
        }
        if (stickAnimator != null) {
            stickAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        setAttachedToWindow(false);
    }

    private float dpToPx(float dp) {
        // Rounds by adding 0.5 but returns a float, so callers cast to int to finish the rounding.
        return dp * Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so both taps and drags are handled here; actions other
        // than down, move and up are consumed without any change.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any edge snap, side stick, hide animation and pending hide so
                // they do not fight the drag; stickAnimator is ended rather than cancelled, so it
                // jumps to its final value first.
                if (edgeAnimator != null) {
                    edgeAnimator.cancel();
                    edgeAnimator = null;
                }
                if (stickAnimator != null) {
                    stickAnimator.end();
                    stickAnimator = null;
                }
                if (hideAnimator != null) {
                    hideAnimator.cancel();
                    hideAnimator = null;
                }
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }
                // Only an alpha of exactly 0.5 is raised back to 1; other values, such as the 0
                // set by showClosePrompt, stay as they are.
                if (getAlpha() == 0.5f) {
                    setAlpha(1f);
                }
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                // Re-reading these here keeps the drag correct after the status bar or the
                // rotation has changed since the last gesture.
                windowOffset = safeAreaHelper.getWindowOffset();
                safeArea = safeAreaHelper.getSafeArea();
                break;

            case MotionEvent.ACTION_MOVE:
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                float currentMoveX = touchRawX - downRawX;
                float currentMoveY = touchRawY - downRawY;
                // Keeps the largest distance reached rather than the final one, so dragging away
                // and back still counts as a move.
                moveDeltaX = moveDeltaX > Math.abs(currentMoveX) ? moveDeltaX : Math.abs(currentMoveX);
                moveDeltaY = moveDeltaY > Math.abs(currentMoveY) ? moveDeltaY : Math.abs(currentMoveY);
                updatePosition();

                break;
            case MotionEvent.ACTION_UP:
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                float currentMoveX1 = touchRawX - downRawX;
                float currentMoveY1 = touchRawY - downRawY;
                moveDeltaX = moveDeltaX > Math.abs(currentMoveX1) ? moveDeltaX : Math.abs(currentMoveX1);
                moveDeltaY = moveDeltaY > Math.abs(currentMoveY1) ? moveDeltaY : Math.abs(currentMoveY1);
                // Tap threshold: if neither axis ever travelled more than 5 pixels, for example 3
                // and 4, the release opens the prompt; 6 on either axis makes it a drag that snaps
                // to an edge.
                if (moveDeltaX <= 5 && moveDeltaY <= 5) {//点击事件,没有移动的,都是点击
                    showClosePrompt();
                } else {
                    animateToEdge();
                }
                moveDeltaX = 0;
                moveDeltaY = 0;
                break;
        }
        return true;
    }

    /**
     * The reference is stored, and later moves write into this same object before passing it to
     * updateViewLayout.
     */
    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public WindowManager.LayoutParams getParams() {
        return layoutParams;
    }

    /**
     * Window x follows the finger without a clamp, while y is clamped so the whole icon stays
     * inside the safe band; with a safe bottom of 2000 and viewHeight 195, a computed y of 1900
     * becomes 1805.
     */
    private void updatePosition() {
        final WindowManager.LayoutParams lp = layoutParams;
        lp.x = (int) (touchRawX - windowOffset[0] - downX);
        int newY = (int) (touchRawY - windowOffset[1] - downY);
        if (newY < safeArea.top) {
            newY = safeArea.top;
        } else if (newY > safeArea.bottom - viewHeight) {
            newY = safeArea.bottom - viewHeight;
        }
        lp.y = newY;
        windowManager.updateViewLayout(this, lp);
    }

    private void animateToEdge() {
        int newTargetX;
        // startX is the icon's centre in window coordinates, compared with half the safe width to
        // choose a side; with width 1080 and viewWidth 150, a left edge at 400 gives 475 and snaps
        // to 0, while 500 gives 575 and snaps to 930.
        int startX = (int) (touchRawX - windowOffset[0] - downX) + viewWidth / 2;
        // The animation starts from this raw-based x, which does not subtract the window offset;
        // each animated value goes to FloatPositionListener and the end event to
        // FloatAnimEndListener.
        int targetX = (int) (touchRawX - downX);
        if (startX <= (safeArea.right - safeArea.left) / 2) {
            newTargetX = safeArea.left;
        } else {
            newTargetX = safeArea.right - viewWidth;
        }
        edgeAnimator = ValueAnimator.ofInt(targetX, newTargetX);
        edgeAnimator.setDuration(50);
        edgeAnimator.setInterpolator(new LinearInterpolator());
        edgeAnimator.addUpdateListener(new FloatPositionListener(this));
        edgeAnimator.addListener(new FloatAnimEndListener(this));
        edgeAnimator.start();
    }

    /**
     * Chooses a side by comparing the current layoutParams.x, the left edge rather than the
     * centre, with half the safe width, then runs a 50 ms AnimatorSet whose only ValueAnimator
     * goes from that edge to the same edge and feeds FloatMoveListener.
     */
    final void stickToSide() {
        int newX;
        int newTargetX;
        if (layoutParams.x <= (safeArea.right - safeArea.left) / 2) {
            newTargetX = safeArea.left;
            newX = safeArea.left;

        } else {
            newTargetX = safeArea.right - viewWidth;
            newX = safeArea.right - viewWidth;
        }
        stickAnimator = new AnimatorSet();
        stickValueAnimator = ValueAnimator.ofInt(newX, newTargetX);
        stickValueAnimator.setDuration(50);
        stickValueAnimator.addUpdateListener(new FloatMoveListener(this));
        stickAnimator.playSequentially(stickValueAnimator);
        stickAnimator.addListener(new NoopAnimListener(this));
        stickAnimator.start();
    }

    /**
     * Replaces any pending timer with a new one that runs UiRefreshTimerTask once after 3000 ms;
     * java.util.Timer runs it on its own background thread.
     */
    final void scheduleHide() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        hideTimer = new Timer();
        hideTimer.schedule(new UiRefreshTimerTask(this), 3000);
    }

    private void showClosePrompt() {
        // Alpha 0 hides the icon while the dialog is shown; the dialog's body text comes from
        // SessionManager and its listener receives this view.
        setAlpha(0);
        CustomDialog2 fgPrompt = new CustomDialog2(true, activity, SessionManager.getInstance().getSdkContent(), "关闭", "不再提示", "适龄提示", new FloatClickListener(this), true);
        fgPrompt.show();

    }

    /**
     * Returns the rectangle the view holds now, which is replaced on each press and on
     * configuration change.
     */
    public Rect getWindowSafeArea() {
        return safeArea;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the visible frame and the notch insets, so both values are read again.
        windowOffset = safeAreaHelper.getWindowOffset();
        safeArea = safeAreaHelper.getSafeArea();
    }
}
