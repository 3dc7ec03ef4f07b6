/*
 * Manages one floating small window that is shared process-wide through static fields.
 * createSmallWindow builds the view and its layout params and adds them to the given activity's
 * WindowManager. While smallWindow is non-null, further create calls do nothing. The remove paths
 * post a finish task to the view's own UI thread. The uiThread wrappers hand work to
 * runOnUiThread. finishSmallWindow clears smallWindow, and clears smallWindowParams only on
 * request. This lets a later create reuse the old params, including any position they hold.
 */
package com.alrerix.clogic.in.widget.float_view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowManager;

import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.sdknet.netUrlParams.NetParamsRequest;
import com.alrerix.package_.floatwindowactions.SmallWindowCreateTask;
import com.alrerix.package_.floatwindowactions.SmallWindowFinishTask;
import com.alrerix.package_.floatwindowactions.LoginUrlCallback;
import com.alrerix.package_.floatwindowactions.UserCenterWindowTask;
import com.alrerix.package_.floatwindowactions.CustomerServiceRequestTask;
import com.alrerix.package_.floatwindowactions.SmallWindowForcedFinishTask;

/**
 * 浮动窗口管理
 */
public class FloatingWindowManager {

    /**
     * 小悬浮窗View的实例
     */
    public static FloatingWindowSmallView smallWindow;
    /**
     * Null until the first create. It is cleared only by finishSmallWindow with removeLayout true.
     */
    public static WindowManager.LayoutParams smallWindowParams;

    /**
     * 创建一个小悬浮窗。初始位置为屏幕左侧、可见区域高度的六分之一处。
     *
     * @param activity 上下文
     */
    public static void createSmallWindow(Activity activity) {
        // When the meta-data check says the float view is disabled, no window is created.
        if (!MetaDataHelper.showFloatView(activity.getApplicationContext())) {
            // 隐藏小悬浮窗
            return;
        }
        try {
            /**
             * activity is in the process of finishing, can no longer add views to it
             */
            if (activity.isFinishing()) return;
            // The window is added through the WindowManager of this specific activity.
            WindowManager windowManager = getWindowManager(activity);
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // This is the height of the visible display frame. For example, top 72 and bottom 2340
            // give 2268, so the initial y is 2268 / 6 = 378.
            int screenHeight = rect.bottom - rect.top;
            // Only one small window exists at a time. A call made while it is already shown does
            // nothing.
            if (smallWindow == null) {
                smallWindow = new FloatingWindowSmallView(activity);
                // Params are built only once and reused afterwards, so later windows keep any x or
                // y stored in them.
                if (smallWindowParams == null) {
                    smallWindowParams = new WindowManager.LayoutParams();
                    smallWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                    smallWindowParams.format = PixelFormat.RGBA_8888;
                    smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    smallWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
                    smallWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    smallWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    smallWindowParams.x = smallWindow.getWindowSafeArea().left;
                    smallWindowParams.y = screenHeight / 6;
                }
                smallWindow.setParams(smallWindowParams);
                // The token is cleared before every addView.
                smallWindowParams.token = null;
                try {
                    // If adding fails, the field is reset so the next call can retry. The
                    // exception is then rethrown to the outer catch.
                    windowManager.addView(smallWindow, smallWindowParams);
                } catch (RuntimeException e) {
                    smallWindow = null;
                    throw e;
                }
                smallWindow.setAttachedToWindow(true);
            }
        } catch (Exception e) {
            // All failures, including a failed addView, are only printed and never reach the
            // caller.
            e.printStackTrace();
        }
    }

    public static void showUserCenterWindow(Activity activity) {
        NetParamsRequest netParamsRequest = new NetParamsRequest(activity);
        // The request runs through NetworkExecutor, and its result goes to a LoginUrlCallback
        // created with the activity.
        NetworkExecutor.execute(netParamsRequest, new LoginUrlCallback(activity));
    }

    public static void showCustomerServiceWindow(final Activity activity, final String url) {
    }

    /**
     * 将小悬浮窗从屏幕上移除。
     *
     * @param activity 用于获取 WindowManager 的 context
     */
    public static synchronized void finishSmallWindow(Context activity, boolean removeLayout) {
        // 移除悬浮窗口
        if (smallWindow != null) {
            // The view is removed and finished. The field is then cleared, so
            // smallFloatViewShowing becomes false and the next create builds a new window.
            getWindowManager(activity).removeView(smallWindow);
            smallWindow.finish();
            smallWindow = null;
            // Dropping the params makes the next create recompute the initial position.
            if (removeLayout) smallWindowParams = null;
        }
    }

    public static void finish(Context activity) {
        // 在小悬浮窗所在的 UI 线程中执行移除
        if (smallWindow != null) {
            // Unlike removeSmallWindow, this skips the meta-data check and always posts a forced
            // finish when a window exists.
            smallWindow.post(new SmallWindowForcedFinishTask(activity));
        }
    }

    /**
     * 在 UI 线程中创建小悬浮窗
     */
    public static void uiThreadCreateSmallWindow(final Activity activity) {
        if (!MetaDataHelper.showFloatView(activity.getApplicationContext())) {
            // 隐藏小悬浮窗
            return;
        }
        activity.runOnUiThread(new SmallWindowCreateTask(activity));
    }

    /**
     * 在 UI 线程中显示客服中心
     */
    public static void uiThreadShowCustomerServiceWindow(final Activity activity) {
        // A null activity is ignored. uiThreadShowUserCenterWindow has no such check.
        if (activity == null) return;
        activity.runOnUiThread(new CustomerServiceRequestTask(activity));
    }

    /**
     * 在 UI 线程中显示用户中心
     */
    public static void uiThreadShowUserCenterWindow(final Activity activity) {
        activity.runOnUiThread(new UserCenterWindowTask(activity));
    }

    /**
     * 将一个小悬浮窗从屏幕上移除。
     */
    public static void removeSmallWindow(Context context) {
        // When the float view is disabled, this returns without removing anything.
        if (!MetaDataHelper.showFloatView(context)) {
            // 隐藏小悬浮窗
            return;
        }
        // 在小悬浮窗所在的 UI 线程中执行移除
        if (smallWindow != null) {
            smallWindow.post(new SmallWindowFinishTask(context));
        }
    }

    public static boolean smallFloatViewShowing() {
        // This reflects only the static field. That field is non-null from the moment the view is
        // built, and is reset if addView fails.
        return smallWindow != null ? true : false;
    }

    /**
     * 返回WindowManager对象
     *
     * @return WindowManager对象
     */
    public static WindowManager getWindowManager(Context context) {
        // Looked up from the context passed in on every call.
        return (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
    }

}
