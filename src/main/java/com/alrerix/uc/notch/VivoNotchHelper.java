/*
 * Works out notch insets for Vivo ROMs, detected by reflectively calling
 * FtFeature.isFeatureSupport with FEATURE_NOTCH. When the feature is present, the notch is taken
 * as 27 dp for insets and the status bar as 32 dp tall, both rounded to pixels by dpToPx. Rotation
 * 90 puts the notch size in the left inset and rotation 270 puts its negative in the right inset,
 * so the safe width shrinks by it either way.
 */
package com.alrerix.uc.notch;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class VivoNotchHelper extends BaseNotchHelper {

    public static final int FLAG_SAFE = 0x00000008;
    public static final int FEATURE_NOTCH = 0x00000020;


    public VivoNotchHelper(Activity activity) {
        super(activity);
    }

    /**
     * Loads FtFeature through the activity's class loader; any reflection failure is logged and
     * yields false, and returning from finally keeps exceptions from escaping.
     */
    boolean hasVivoNotch() {
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class FtFeature = cl.loadClass("com.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, FEATURE_NOTCH);
        } catch (ClassNotFoundException e) {
            Log.e("test", "FtFeature ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "isFeatureSupport NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "isFeatureSupport Exception");
        } finally {
            return ret;
        }
    }

    @Override
    protected boolean isStatusBarVisible() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int mode = display.getRotation();
        // Upright with a notch counts as visible; any other case uses the base fullscreen-flag
        // check.
        if (hasVivoNotch() && mode == Surface.ROTATION_0) {
            return true;
        } else {
            return super.isStatusBarVisible();
        }
    }

    @Override
    protected int initBackground() {
        int statusBarHeight = 0;
        if (hasVivoNotch()) {
            // 32 dp through dpToPx, for example 96 pixels at density 3, since 96.5 truncates to
            // 96.
            statusBarHeight = dpToPx(32);
        } else {
            statusBarHeight = super.initBackground();
        }
        return statusBarHeight;
    }


    @Override
    public int[] getNotchInsets() {
        int[] dWindowEdge = new int[]{0, 0, 0, 0};
        if (hasVivoNotch()) {
            WindowManager windowMgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowMgr.getDefaultDisplay();
            int mode = display.getRotation();

            // 27 dp, for example 81 pixels at density 3; at 270 degrees the right inset becomes
            // -81, so the safe width is the frame width minus 81.
            int notchHeight = dpToPx(27);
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
