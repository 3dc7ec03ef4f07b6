/*
 * Draggable floating icon shown in its own window. Touch events move the window by rewriting
 * layoutParams and calling updateViewLayout. A release after more than 5 px of travel bounces the
 * icon to the nearer side of the notch-aware safe area, and a shorter touch counts as a tap that
 * opens the user center. Two 3 s timers schedule FloatGotoTask and FloatShowTask, and the network
 * requests started in the constructor report to callback classes. setParams must be called before
 * any touch, resize or animation, because those read layoutParams directly.
 */
package com.alrerix.uc.floatview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.skin.ChangeSkinRequest;
import com.alrerix.uc.gameconfig.GameConfigRequest;
import com.alrerix.uc.gift.CouponListRequest;
import com.alrerix.uc.gift.UserGiftRequest;
import com.alrerix.uc.service.CustomerServiceTask;
import com.alrerix.uc.notch.BaseNotchHelper;
import com.alrerix.uc.util2.ResourceHelper;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FloatIconView extends LinearLayout {
    /**
     * Static sizes read from the inflated layout and shared by all instances; they are used for
     * drag clamping, edge snapping and edge offsets.
     */
    public static int iconWidth;
    public static int iconHeight;
    /**
     * Raw screen coordinates of the latest event; downRawX and downRawY keep the ACTION_DOWN point
     * so travel can be measured.
     */
    private float touchRawX;
    private float touchRawY;
    private float downRawX;
    private float downRawY;
    private Timer idleTimer;
    private ValueAnimator moveAnimator;
    private ValueAnimator fadeAnimator;

    private BaseNotchHelper safeAreaProvider;

    /**
     * Touch point inside the view at ACTION_DOWN. Dragging subtracts it so the view does not jump
     * under the finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    final ImageView redPointView;
    /**
     * Largest travel from the down point on each axis during the current gesture; reset to zero on
     * ACTION_UP.
     */
    private float dragDeltaX = 0;
    private float dragDeltaY = 0;
    Activity activity;
    /**
     * setSize touches the window only while this is true; cancelAnimations clears it.
     */
    boolean attached;

    boolean clickEnabled = false;
    /**
     * Side picked by the last drag snap; setSize reads it to decide which edge to keep.
     */
    private boolean snappedLeft = true;
    private ValueAnimator bounceAnimator;
    private AnimatorSet animatorSet;


    final ImageView iconView;

    public FloatIconView(Activity context) {
        super(context);
        this.activity = context;
        windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int res_id = ResourceHelper.getLayoutId(activity, "sw_float_small_view");
        LayoutInflater.from(activity).inflate(res_id, this);

        iconView = findViewById(ResourceHelper.getIdResId(activity, "id_bok_float_view_icon"));
        redPointView = findViewById(ResourceHelper.getIdResId(activity, "id_bok_float_view_red_point"));

        // The static sizes come from the layout's declared params, so they are pixel counts only
        // when the layout uses fixed dimensions; MATCH_PARENT or WRAP_CONTENT would give negative
        // values.
        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        iconWidth = lp.width;
        iconHeight = lp.height;
        if (null != layoutParams) {
            layoutParams.width = iconWidth;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            windowManager.updateViewLayout(this, layoutParams);
        }
        startIdleTimer();

        // Window offset and safe area are cached here and refreshed on each ACTION_DOWN and
        // configuration change.
        safeAreaProvider = BaseNotchHelper.createFor(activity);
        location = safeAreaProvider.getWindowOffset();
        safeArea = safeAreaProvider.getSafeArea();
        NetworkManager.send(new ChangeSkinRequest(activity), new FloatIconConfigCallback(this), false);

        boolean enabled = SessionManager.getInstance().isRebateEnabled();
        if (!enabled) {
            UserGiftRequest giftTask1 = new UserGiftRequest(activity);
            NetworkManager.send(giftTask1, new GiftCallback(this));
        }
    }

    public void setAttachedToWindow(boolean attached) {
        this.attached = attached;
    }

    /**
     * Stops the animators and the idle timer, then clears attached so setSize stops calling
     * updateViewLayout on a removed window.
     */
    public void cancelAnimations() {
        if (null != bounceAnimator) {
            bounceAnimator.cancel();
        }
        if (null != rotateAnimator) {
            rotateAnimator.cancel();
        }
        if (null != moveAnimator) {
            moveAnimator.cancel();
        }
        if (null != animatorSet) {
            animatorSet.cancel();
        }
        if (null != fadeAnimator) {
            fadeAnimator.cancel();
        }
        if (null != idleTimer) {
            idleTimer.cancel();
            idleTimer = null;
        }
        setAttachedToWindow(false);
    }

    private static int hideFlag;
    private int sizeDp = dpToPx(65);


    final void getNormalAndRebateFloatIcon() {
        FloatIconCallback task = new FloatIconCallback(this);
        NetworkManager.loadIcon(task);
    }

    /**
     * 显示小红点
     */
    final void showRedPoint() {
        redPointView.setVisibility(VISIBLE);
    }

    final void refreshState() {
        CouponListRequest listTask = new CouponListRequest(activity);
        NetworkManager.send(listTask, new CouponCallback(this));
    }

    final void loadPopupState() {
        NetworkManager.send(new GameConfigRequest(activity), new QuestionnaireCallback(this), false);
    }

    final void loadNotice() {
        NetworkManager.send(new CustomerServiceTask(activity), new QqGroupCallback(this), false);
    }

    /**
     * Returning true for every event is what keeps MOVE and UP events coming to this view after
     * DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running snap, slide, fade and idle countdown so none of
                // them moves the window under the finger.
                if (null != bounceAnimator) {
                    bounceAnimator.cancel();
                    bounceAnimator = null;
                }
                if (null != animatorSet) {
                    animatorSet.end();
                    animatorSet = null;
                }
                if (null != fadeAnimator) {
                    fadeAnimator.cancel();
                    fadeAnimator = null;
                }
                if (null != idleTimer) {
                    idleTimer.cancel();
                    idleTimer = null;
                }
                // The exact comparison works because dim sets exactly 0.5f; any other alpha is
                // left as it is.
                if (getAlpha() == 0.5f) {
                    setAlpha(1);
                }

                // getX and getY are relative to this view while the raw values are screen-based;
                // the drag needs both to keep the grabbed point under the finger.
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();

                downRawX = event.getRawX();
                downRawY = event.getRawY();
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                location = this.safeAreaProvider.getWindowOffset();
                this.safeArea = this.safeAreaProvider.getSafeArea();

                break;
            case MotionEvent.ACTION_MOVE:
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                float deltaX = Math.abs(touchRawX - downRawX);
                float deltaY = Math.abs(touchRawY - downRawY);

                // Keeping the maximum means moving away and back still counts as a drag.
                dragDeltaX = dragDeltaX > deltaX ? dragDeltaX : deltaX;
                dragDeltaY = dragDeltaY > deltaY ? dragDeltaY : deltaY;

                updateDragPosition();
                break;
            case MotionEvent.ACTION_UP:
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                deltaX = Math.abs(touchRawX - downRawX);
                deltaY = Math.abs(touchRawY - downRawY);

                dragDeltaX = dragDeltaX > deltaX ? dragDeltaX : deltaX;
                dragDeltaY = dragDeltaY > deltaY ? dragDeltaY : deltaY;

                // 移动不超过5像素视为点击
                if (dragDeltaX > 5 || dragDeltaY > 5) {
                    // For example, a finger that strays 8 px and comes back still snaps, because
                    // the recorded maximum stays 8.
                    animateSnapToEdge();
                } else {
                    onTapAction();
                }
                dragDeltaX = 0;
                dragDeltaY = 0;
                break;
        }
        return true;
    }


    /**
     * applyDimension gives the exact pixel value, and adding 0.5 before truncation rounds it; 65
     * dp at density 3 gives 195.
     */
    protected final int dpToPx(int target) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, target, Resources.getSystem().getDisplayMetrics()) + 0.5F);
    }

    /**
     * Resizes the icon and, while attached, docks the window again. It stays at the left only if
     * it last snapped left and x is within the left half of the screen width; otherwise x becomes
     * safeArea.right minus the new width. On a 1080 px screen with x at 600 it docks right.
     */
    final void setSize(int widthPx, int heightPx) {
        LinearLayout.LayoutParams param = (LayoutParams) iconView.getLayoutParams();
        param.width = widthPx;
        param.height = heightPx;
        iconView.setLayoutParams(param);
        if (attached) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w = dm.widthPixels;
            int halfScreenW = w / 2;
            if (snappedLeft && layoutParams.x <= halfScreenW) {
                layoutParams.x = safeArea.left;
            } else {
                layoutParams.x = safeArea.right - widthPx;
            }
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /**
     * Turns off clicks, cancels a pending hide timer and halves opacity; ACTION_DOWN checks for
     * this 0.5f to restore full opacity.
     */
    final void dim() {
        clickEnabled = false;
        iconView.setOnClickListener(null);
        iconView.setClickable(false);
        if (null != hideTimer) {
            hideTimer.cancel();
            hideTimer = null;
        }
        setAlpha(0.5f);
    }

    private Timer hideTimer;

    /**
     * Cancels any earlier timer so only one FloatShowTask is pending; java.util.Timer runs it on
     * its own background thread after 3000 ms.
     */
    private void startHideTimer() {
        if (null != hideTimer) {
            hideTimer.cancel();
            hideTimer = null;
        }
        hideTimer = new Timer();
        TimerTask task = new FloatShowTask(this);
        hideTimer.schedule(task, 3000);
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    public WindowManager.LayoutParams getParams() {
        return layoutParams;
    }

    /**
     * x is the raw touch minus the window offset and the in-view offset, and it is not clamped. y
     * is held between safeArea.top and safeArea.bottom minus iconHeight, so top 50, bottom 2000
     * and a 195 px icon keep y in 50..1805.
     */
    private void updateDragPosition() {
        layoutParams.x = (int) (touchRawX - location[0] - touchOffsetX);
        int temp = (int) (touchRawY - location[1] - touchOffsetY);
        if (temp < this.safeArea.top) {
            temp = this.safeArea.top;
        } else if (temp > this.safeArea.bottom - iconHeight) {
            temp = this.safeArea.bottom - iconHeight;
        }
        layoutParams.y = temp;
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Picks the side by the icon's center, taken as left position plus half the icon width,
     * compared with half the safe-area width. With a 0..1080 area and a 130 px icon at x 500, the
     * center is 565, which is over 540, so the icon bounces to 950.
     */
    private void animateSnapToEdge() {
        int startX = (int) (touchRawX - touchOffsetX);
        int endX;
        int distance = (int) (touchRawX - location[0] - touchOffsetX) + iconWidth / 2;
        if (distance <= (safeArea.right - safeArea.left) / 2) {
            endX = safeArea.left;
            snappedLeft = true;
        } else {
            endX = safeArea.right - iconWidth;
            snappedLeft = false;
        }

        // Runs a 500 ms bounce-interpolated animation; FloatSnapUpdater receives each frame and
        // FloatDockEndListener the end.
        bounceAnimator = ValueAnimator.ofInt(startX, endX);
        bounceAnimator.setDuration(500);
        bounceAnimator.setInterpolator(new BounceInterpolator());
        bounceAnimator.addUpdateListener(new FloatSnapUpdater(this));
        bounceAnimator.addListener(new FloatDockEndListener(this));
        bounceAnimator.start();
    }

    private void animateToEdge() {
        int startX = layoutParams.x;
        int endX;
        if (layoutParams.x <= (safeArea.right - safeArea.left) / 2) {
            startX = safeArea.left;
            endX = safeArea.left;
        } else {
            startX = safeArea.right - iconWidth;
            endX = safeArea.right - iconWidth;
        }

        animatorSet = new AnimatorSet();
        moveAnimator = ValueAnimator.ofInt(startX, endX);
        moveAnimator.setDuration(300);
        moveAnimator.addUpdateListener(new FloatSlideUpdater(this));
        animatorSet.playSequentially(moveAnimator);
        animatorSet.addListener(new FloatDimEndListener(this));
        animatorSet.start();
    }

    private ObjectAnimator rotateAnimator;

    /**
     * Spins the view once over 600 ms, then slides it for 300 ms to half the icon width beyond the
     * chosen edge; with a left edge at 0 and a 130 px icon, x ends at -65.
     */
    final void animateRotateToEdge() {
        int startX = layoutParams.x;
        int endX;
        if (layoutParams.x <= (safeArea.right - safeArea.left) / 2) {
            startX = safeArea.left;
            endX = safeArea.left - iconWidth / 2;
        } else {
            startX = safeArea.right - iconWidth;
            endX = safeArea.right - iconWidth / 2;
        }
        animatorSet = new AnimatorSet();

        // The rotation animator is created once and reused on later calls; cancelAnimations
        // cancels it.
        if (null == rotateAnimator) {
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360.0f)
                    .setDuration(600);
        }

        moveAnimator = ValueAnimator.ofInt(startX, endX);
        moveAnimator.setDuration(300);
        moveAnimator.addUpdateListener(new FloatFadeUpdater(this));
        animatorSet.playSequentially(rotateAnimator, moveAnimator);
        animatorSet.addListener(new FloatFadeEndListener(this));
        animatorSet.start();
    }

    /**
     * Cancels a pending countdown first so only one FloatGotoTask is queued 3000 ms out.
     */
    final void startIdleTimer() {
        if (null != idleTimer) {
            idleTimer.cancel();
            idleTimer = null;
        }
        idleTimer = new Timer();
        TimerTask idleTask = new FloatGotoTask(this);
        idleTimer.schedule(idleTask, 3000);
    }

    /**
     * Sets x in layoutParams to the nearer edge. With a logged-in user it then opens the user
     * center and posts a hide; with no user it only shows a toast.
     */
    private void onTapAction() {

        if (layoutParams.x <= (safeArea.right - safeArea.left) / 2) {
            layoutParams.x = safeArea.left;
        } else {
            layoutParams.x = safeArea.right - iconWidth;
        }

        if (SessionManager.getInstance().getUser() == null) {
            ToastUtils.showToast(activity, "账号已退出，请重新登录游戏");
        } else {
            FloatManager.openUserCenterOnUi(activity);
            FloatManager.postHideFloat(activity.getApplicationContext());
        }


    }


    public Rect getWindowSafeArea() {
        return this.safeArea;
    }

    private Rect safeArea;
    private int[] location;


    /**
     * A rotation or resize changes the insets, so the offset and safe area are read again.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        location = safeAreaProvider.getWindowOffset();
        safeArea = safeAreaProvider.getSafeArea();
    }
}
