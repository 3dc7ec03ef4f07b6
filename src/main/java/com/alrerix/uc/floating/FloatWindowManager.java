/*
 * Keeps at most one floating FloatView on screen through two static fields: the view and its
 * window layout params. showFloat builds and adds the view on the calling thread. The async
 * variants queue work on the UI thread, using runOnUiThread for showing and View.post for hiding
 * or removing. Hiding keeps the params so a later show reuses them; removing also drops them.
 */
package com.alrerix.uc.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatWindowManager {
    private static FloatView floatView;
    private static WindowManager.LayoutParams layoutParams;

    /**
     * Returns the WindowManager of the context passed in.
     */
    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static void showFloat(Activity activity) {
        try {
            if (activity.isFinishing()) {
                return;
            }

            WindowManager manager = getWindowManager(activity);

            Rect activityRect = new Rect();
            Rect viewRect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(viewRect);
            activityRect.top = viewRect.top;
            activityRect.bottom = viewRect.bottom;
            int actRegionHeight = activityRect.bottom - activityRect.top;


            if (floatView == null) {
                floatView = new FloatView(activity);
                // Params survive a hide, because removeFloat is called with clear false, so this
                // default placement is built only on the first show or after a clearing remove.
                if (layoutParams == null) {
                    layoutParams = new WindowManager.LayoutParams();
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                    layoutParams.format = PixelFormat.RGBA_8888;
                    // Not focusable leaves key input with the app window, not touch modal lets
                    // outside touches reach windows behind, and no limits lets the window extend
                    // past the screen.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.width = FloatView.viewWidth;
                    layoutParams.height = FloatView.viewHeight;
                    // With left-top gravity, x and y are offsets from the top-left corner. x makes
                    // the view flush with the safe area's right edge, and y is one sixth of the
                    // visible height, so 1800 px gives 300.
                    layoutParams.x = floatView.getWindowSafeArea().right - FloatView.viewWidth;
                    layoutParams.y = actRegionHeight / 6;
                }
                floatView.setParams(layoutParams);
                layoutParams.token = null;
                manager.addView(floatView, layoutParams);
                floatView.setAttachedToWindow(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If adding failed before the view was attached, the reference is dropped so
            // isFloatShowing reports false and the next showFloat retries.
            if (floatView != null && floatView.getParent() == null) {
                floatView = null;
            }
        }
    }

    public static void showFloatAsync(final Activity activity) {
        ShowFloatTask floatTask1 = new ShowFloatTask(activity);
        activity.runOnUiThread(floatTask1);
    }

    public static void hideFloatAsync(Context context) {
        if (floatView != null) {
            HideFloatTask floatTask = new HideFloatTask(context);
            floatView.post(floatTask);
        }
    }

    public static void removeFloatAsync(Context context) {
        if (floatView != null) {
            ClearFloatTask floatTask = new ClearFloatTask(context);
            floatView.post(floatTask);
        }
    }


    public static boolean isFloatShowing() {
        return floatView != null;
    }

    /**
     * Synchronized so that concurrent calls to this method serialize. The null check makes repeat
     * calls no-ops.
     */
    public static synchronized void removeFloat(Context context, boolean clear) {
        if (floatView != null) {
            WindowManager manager = getWindowManager(context);
            manager.removeView(floatView);
            floatView = null;
            if (clear) {
                layoutParams = null;
            }
        }
    }
}
