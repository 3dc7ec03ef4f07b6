/*
 * Static entry points owning one FloatIconView and the window LayoutParams it shares. showFloat
 * runs addFloatView on the UI thread, which creates the view once and adds it to the activity's
 * WindowManager. postHideFloat and postRemoveFloat queue removal on the view. Only postRemoveFloat
 * also drops the saved params. showFloat, addFloatView and postHideFloat first check
 * MetaDataReader.isFloatViewShown; postRemoveFloat does not.
 */
package com.alrerix.uc.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.alrerix.uc.info.IntroRequest;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.MetaDataReader;

public class FloatManager {


    /**
     * Null means no view is in a window; isFloatShowing reports exactly this.
     */
    private static FloatIconView floatView;

    /**
     * Survives removeFloatView(context, false), so a re-added view keeps its last position.
     */
    private static LayoutParams layoutParams;

    /**
     * Looked up from the context passed in on every call.
     */
    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static void addFloatView(Activity activity) {
        boolean showFloatView = MetaDataReader.isFloatViewShown(activity.getApplicationContext());
        if (!showFloatView) {
            return;
        }

        try {
            // A finishing activity's window is going away, so no view is added to it.
            if (activity.isFinishing()) {
                return;
            }
            WindowManager windowManager = getWindowManager(activity);
            int actRegionHeight;
            Rect rect = new Rect();
            View layout = activity.getWindow().getDecorView();

            layout.getWindowVisibleDisplayFrame(rect);
            // For example, a visible frame from top 0 to bottom 1920 gives 1920, so a new icon
            // starts at y = 320.
            actRegionHeight = rect.bottom - rect.top;

            // While a view exists this is a no-op, so repeated showFloat calls never add a second
            // view.
            if (floatView == null) {
                floatView = new FloatIconView(activity);
                // Built only on first use or after a clearing removal; otherwise the previous x
                // and y are reused.
                if (layoutParams == null) {
                    layoutParams = new LayoutParams();
                    layoutParams.type = LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                    layoutParams.format = PixelFormat.RGBA_8888;
                    // Not focusable and not touch-modal, so keys and touches outside the icon
                    // still reach the activity.
                    layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                            | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_LAYOUT_NO_LIMITS;

                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.width = LayoutParams.WRAP_CONTENT;
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                    // With LEFT|TOP gravity, x and y are offsets from the top-left corner; the
                    // animation updaters rewrite x.
                    layoutParams.x = floatView.getWindowSafeArea().left;
                    layoutParams.y = actRegionHeight / 6;
                }
                // The view keeps this same params object, which the updaters change on every
                // frame.
                floatView.setParams(layoutParams);
                layoutParams.token = null;
                try {
                    // If addView throws, the field is reset so the next call retries; the rethrow
                    // reaches the outer catch, which only logs.
                    windowManager.addView(floatView, layoutParams);
                } catch (RuntimeException e) {
                    floatView = null;
                    throw e;
                }
                // Set only after a successful add, so the updaters never lay out a view that is
                // not attached.
                floatView.setAttachedToWindow(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFloat(Activity activity) {
        boolean showFloatView = MetaDataReader.isFloatViewShown(activity.getApplicationContext());
        if (!showFloatView) {
            return;
        }
        activity.runOnUiThread(new ShowFloatRunnable(activity));
    }

    public static void postHideFloat(Context context) {
        boolean showFloatView = MetaDataReader.isFloatViewShown(context);
        if (!showFloatView) {
            return;
        }
        if (floatView != null) {
            // Runs later on the view's queue; layoutParams are kept, so the next show reuses the
            // position.
            floatView.post(new RemoveFloatRunnable(context));
        }
    }

    public static void openUserCenter(Activity activity) {
        // NetParamsCallback stores the reply and opens the user-center activity.
        NetworkManager.send(new IntroRequest(activity),new NetParamsCallback(activity));
    }

    public static void openUserCenterOnUi(Activity activity) {
        activity.runOnUiThread(new OpenUserCenterRunnable(activity));
    }

    public static void onPayStart(Activity act, String totalpay) {
    }

    public static void openCustomerService(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new CustomerServiceRunnable(activity));

    }

    public static void postRemoveFloat(Context context) {
        if (floatView != null) {
            floatView.post(new RemoveFloatClearRunnable(context));
        }
    }

    public static boolean isFloatShowing() {
        return floatView != null;
    }

    /**
     * Synchronized so the null check and reset act as one step; a later call finds null and does
     * nothing.
     */
    public static synchronized void removeFloatView(Context context, boolean clearParams) {
        if (floatView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatView);
            floatView.cancelAnimations();
            floatView = null;
            if (clearParams) {
                layoutParams = null;
            }
        }
    }

}
