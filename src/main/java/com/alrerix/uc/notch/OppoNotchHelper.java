/*
 * Works out notch insets for Oppo ROMs, detected through the
 * com.oppo.feature.screen.heteromorphism system feature, using a fixed notch size of 80 pixels.
 * With the feature present, rotation 90 sets the left inset to 80 and rotation 270 sets the right
 * inset to -80, so getSafeArea narrows by 80 either way; the other rotations add nothing. When
 * upright with the feature, the status bar always counts as visible, and its height is fixed at 80
 * pixels.
 */
package com.alrerix.uc.notch;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class OppoNotchHelper extends BaseNotchHelper {

    public OppoNotchHelper(Activity activity) {
        super(activity);
    }

    /**
     * Asks PackageManager.hasSystemFeature on every call; the answer is not cached.
     */
    boolean hasOppoNotch() {
        PackageManager pm = activity.getPackageManager();
        boolean ret = pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return ret;
    }

    //竖屏且存在刘海时视为状态栏可见
    @Override
    protected boolean isStatusBarVisible() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int mode = display.getRotation();
        // Upright with the feature counts as visible; any other case falls back to the
        // fullscreen-flag check.
        if (mode == Surface.ROTATION_0 && hasOppoNotch()) {
            return true;
        } else {
            return super.isStatusBarVisible();
        }
    }

    @Override
    protected int initBackground() {
        int statusBarHeight = 0;
        if (hasOppoNotch()) {
            // A fixed 80 pixels regardless of screen density, used instead of the reflected
            // framework value.
            statusBarHeight = 80;
        } else {
            statusBarHeight = super.initBackground();
        }
        return statusBarHeight;
    }


    @Override
    public int[] getNotchInsets() {
        int[] dWindowEdge = new int[]{0, 0, 0, 0};
        if (hasOppoNotch()) {
            WindowManager windowMgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowMgr.getDefaultDisplay();
            int mode = display.getRotation();

            int notchHeight = 80;
            switch (mode) {
                case Surface.ROTATION_90:
                    dWindowEdge[0] = notchHeight;
                    dWindowEdge[1] = 0;
                    break;
                case Surface.ROTATION_270:
                    dWindowEdge[0] = 0;
                    dWindowEdge[1] = -notchHeight;
                    break;
                case Surface.ROTATION_180:
                    dWindowEdge[0] = 0;
                    dWindowEdge[1] = 0;
                    break;
                case Surface.ROTATION_0:
                    dWindowEdge[0] = 0;
                    dWindowEdge[1] = 0;
                    break;

            }
        }
        return dWindowEdge;
    }

}
