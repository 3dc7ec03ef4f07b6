/*
 * Works out notch insets for Huawei ROMs by reflection on HwNotchSizeUtil, combined with the
 * android.notch_support meta-data flag. getNotchInsets first asks hasNotch, then reads the notch
 * height. Only when the application or the activity declares support does it map the rotation to
 * an inset: the notch height goes on the left at 90 degrees, and on top at 0 degrees when the
 * status bar is hidden. Reflection failures are logged and read as no notch or a zero size.
 */
package com.alrerix.uc.notch;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class HuaweiNotchHelper extends BaseNotchHelper {

    public HuaweiNotchHelper(Activity activity) {
        super(activity);
    }

    /**
     * Calls hasNotchInScreen on HwNotchSizeUtil, loaded through the activity's class loader; any
     * failure leaves false, and returning from finally keeps exceptions from escaping.
     */
    boolean hasNotch() {
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "HwNotchSizeUtil ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    boolean isNotchSupported() {
        return checkNotchSupport(activity);
    }

    /*
     * 通过“android.notch_support”元数据判断，
     * 优先读取application中的声明，其次读取activity中的声明。
     */
    public boolean checkNotchSupport(Activity activity) {
        // The application-level declaration is checked first and the activity-level one second;
        // either being true is enough.
        if (getAppMetaBoolean(activity, "android.notch_support")) {
            return true;
        }
        if (getActivityMetaBoolean(activity, "android.notch_support")) {
            return true;
        }
        return false;
    }

    //读取Activity的meta-data布尔值
    public boolean getActivityMetaBoolean(Activity ctx, final String key) {
        // Reads this activity's own component meta-data; a missing component is logged and, like a
        // missing key, gives false.
        Bundle metaData = null;

        try {
            PackageManager pm = ctx.getPackageManager();
            ActivityInfo ai = pm.getActivityInfo(ctx.getComponentName(), PackageManager.GET_META_DATA);
            metaData = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }

        if (metaData == null || !metaData.containsKey(key)) {
            return false;
        }
        return metaData.getBoolean(key);
    }

    //读取Application的meta-data布尔值
    public boolean getAppMetaBoolean(Context ctx, final String key) {
        // Delegates to getMetaDataValue with false as the default, so an absent key or a lookup
        // error reads as no support.
        return getMetaDataValue(ctx, key, false);
    }


    /**
     * Returns the array from HwNotchSizeUtil.getNotchSize, or {0, 0} on any failure;
     * getNotchHeight takes its second element as the height.
     */
    private int[] getNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    int getNotchHeight() {
        int[] size = getNotchSize(activity);
        return size[1];
    }

    @Override
    public int[] getNotchInsets() {
        int[] dWindowEdge = new int[]{0, 0, 0, 0};
        if (hasNotch()) {
            WindowManager windowMgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowMgr.getDefaultDisplay();
            int mode = display.getRotation();

            int notchHeight = getNotchHeight();

            // If neither the application nor the activity declares android.notch_support, every
            // inset stays zero even on a device with a notch.
            if (isNotchSupported()) {
                switch (mode) {
                    // At 90 degrees the notch height goes into the left inset; 180 and 270 degrees
                    // leave every inset at zero.
                    case Surface.ROTATION_90:
                        dWindowEdge[0] = notchHeight;
                        dWindowEdge[1] = 0;
                        break;
                    case Surface.ROTATION_270:
                        dWindowEdge[0] = 0;
                        dWindowEdge[1] = 0;
                        break;
                    case Surface.ROTATION_180:
                        dWindowEdge[0] = 0;
                        dWindowEdge[1] = 0;
                        break;
                    case Surface.ROTATION_0:
                        dWindowEdge[0] = 0;
                        dWindowEdge[1] = 0;
                        // Upright, a top inset is set only when the status bar is hidden; a notch
                        // height of 80 then reduces the safe bottom by 80.
                        if (!isStatusBarVisible()) {
                            dWindowEdge[0] = 0;
                            dWindowEdge[1] = 0;
                            dWindowEdge[2] = notchHeight;
                            dWindowEdge[3] = 0;
                        }
                        break;

                }
            }

        }
        return dWindowEdge;
    }

}
