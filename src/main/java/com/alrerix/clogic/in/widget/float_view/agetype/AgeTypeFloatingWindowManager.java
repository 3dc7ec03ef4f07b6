/*
 * Keeps a single floating age-rating view on screen for an activity, with the view and its layout
 * params held in static fields that every caller shares. createSmallWindow builds the view. It
 * creates new params only on first use or after they were disposed, and places them at the right
 * edge of the safe area. uiThreadCreateSmallWindow routes that work onto the UI thread through a
 * task. finish and removeSmallWindow post tasks onto the view's own message queue, while
 * finishSmallWindow removes the view from the window manager and clears the static reference.
 */
package com.alrerix.clogic.in.widget.float_view.agetype;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alrerix.package_.floatwindow.FinishSmallWindowTask;
import com.alrerix.package_.floatwindow.HideSmallWindowTask;
import com.alrerix.package_.floatwindow.ShowSmallWindowTask;

/**
 * Holds one small window and its layout params in static fields, so at most one small window is
 * tracked at a time.
 */
public class AgeTypeFloatingWindowManager {

    /**
     * Non-null from creation until finishSmallWindow clears it; createSmallWindow treats null as
     * nothing shown yet.
     */
    public static AgeTypeFloatingWindowSmallView smallWindow;
    /**
     * Survives finishSmallWindow unless isDisposeParams is true, so a later createSmallWindow
     * reuses the last dragged x and y.
     */
    public static WindowManager.LayoutParams smallWindowParams;

    public static void finish(Context context) {
        if (smallWindow!=null) {
            // Posting defers the work until the view's message queue runs it, after any pending
            // layout or touch handling.
            smallWindow.post(new FinishSmallWindowTask(context));
        }
    }

    /**
     * Synchronized on the class, so two concurrent calls cannot both pass the null check and call
     * removeView on the same view.
     */
    public static synchronized void finishSmallWindow(Context context, boolean isDisposeParams) {
        if (smallWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(smallWindow);
            smallWindow = null;
            if (isDisposeParams) {
                smallWindowParams=null;
            }
        }
    }

    /**
     * Looked up from the context passed in on every call.
     */
    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static void removeSmallWindow(final Context context) {
        if (smallWindow!=null) {
            smallWindow.post(new HideSmallWindowTask(context));
        }
    }

    /**
     * 如果还未创建小悬浮窗,则创建小悬浮窗并展示在屏幕
     */
    public static void createSmallWindow(Activity activity) {
        try {
            if (activity.isFinishing()) {
                return;
            }
            WindowManager windowManager = getWindowManager(activity);

            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Height of the visible frame; for example, top 80 and bottom 1880 give 1800, which is
            // used for the initial y.
            int screenHeight = rect.bottom - rect.top;


            if (smallWindow == null) {
                // The constructor sets the static viewWidth and viewHeight read just below, so it
                // must run before the params are filled.
                smallWindow = new AgeTypeFloatingWindowSmallView(activity);
                if (smallWindowParams == null) {
                    smallWindowParams = new WindowManager.LayoutParams();
                    smallWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                    smallWindowParams.format = PixelFormat.RGBA_8888;
                    smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                    smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                    smallWindowParams.width = AgeTypeFloatingWindowSmallView.viewWidth;
                    smallWindowParams.height = AgeTypeFloatingWindowSmallView.viewHeight;
                    // Places the view flush against the right of the safe area; for example, right
                    // 1080 minus width 138 gives x 942, and a height of 1800 gives y 300.
                    smallWindowParams.x = smallWindow.getWindowSafeArea().right - AgeTypeFloatingWindowSmallView.viewWidth;
                    smallWindowParams.y = screenHeight / 6;
                }
                smallWindow.setParams(smallWindowParams);
                // Let the current activity supply its own window token.
                smallWindowParams.token = null;
                try {
                    windowManager.addView(smallWindow, smallWindowParams);
                } catch (RuntimeException e) {
                    // Clearing the reference lets the next call try again; the rethrown exception
                    // lands in the outer catch, which only prints it.
                    smallWindow = null;
                    throw e;
                }
                smallWindow.setAttachedToWindow(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uiThreadCreateSmallWindow(final Activity activity) {
        activity.runOnUiThread(new ShowSmallWindowTask(activity));
    }

    /**
     * True whenever a view object is held, even while it is faded to transparent.
     */
    public static boolean smallFloatViewShowing() {
        if (smallWindow != null) {
            return true;
        }
        return false;
    }

}
