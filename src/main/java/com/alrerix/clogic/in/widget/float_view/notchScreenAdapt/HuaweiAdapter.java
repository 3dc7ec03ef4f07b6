/*
 * Applies notch offsets for devices routed to this adapter by reflecting into a vendor notch
 * utility, loaded through the activity's class loader, which reports whether a notch exists and
 * its size. Offsets are applied only when the app or the current activity opts in through the
 * android.notch_support metadata flag, with the application level checked first. getWindowOffset
 * needs a notch, an opt-in and the current rotation before writing the notch height into the top
 * or left slot.
 */
package com.alrerix.clogic.in.widget.float_view.notchScreenAdapt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class HuaweiAdapter extends BaseAdapter {

    public HuaweiAdapter(Activity act) {
        super(act);
    }

    /**
     * 获取刘海属性
     */
    private int[] getNotchSize(Context context) {
        // Stays {0, 0} when the class or method cannot be reached or the call throws, because the
        // finally block returns whatever ret holds at that point.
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

    /**
     * 判断是否刘海屏
     */
    public boolean isNotchScreen() {
        boolean ret = false;
        try {
            ClassLoader cl = mAct.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Invoked as a static method; any failure is logged and leaves the answer false.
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

    /**
     * 获取刘海高度
     */
    public int getNotchHeight() {
        int[] huaweiSize = getNotchSize(mAct);
        // The second element of the reported size is taken as the height; when the utility is
        // unavailable this is 0.
        return huaweiSize[1];
    }

    /**
     * 边界偏移量，不同机型有差异
     * 0位left的偏移量
     * 1位right的偏移量
     * 2位是top的偏移量
     * 3位是bottom的偏移量
     * @return int[4]
     */
    @Override
    public int[] getWindowOffset() {
        int[] offset = new int[]{0, 0, 0, 0};// 顺序：left、right、top、bottom
        boolean notchScreen = isNotchScreen();
        if (notchScreen) {
            //获取屏幕方向
            WindowManager windowManager = (WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();

            //获取刘海尺寸
            int notchHeight = getNotchHeight();

            //允许显示在刘海区域才进行适配
            if (isDisplayCutoutUsed()) {
                // Without the opt-in nothing is written. Rotation 0 sets the top slot only while
                // the status bar is hidden, rotation 1 sets the left slot, and rotations 2 and 3
                // leave every slot at 0.
                switch (rotation) {
                    case 0://未进行旋转
                        if (!isStatusBarVisible()) {
                            offset[2] = notchHeight;
                        }
                        break;
                    case 1://逆时针旋转90度
                        offset[0] = notchHeight;
                        break;
                    case 2://旋转180度
                        break;
                    case 3://顺时针旋转90度
                        break;
                }
            }
        }

        return offset;
    }

    /**
     * 判断Application是否适配刘海屏
     */
    public boolean isApplicationAdaptNotchScreen(Context context, String key) {
        // Application metadata is read as a Boolean defaulting to false, then unboxed on return.
        return getApplicationMetadataByName(context, key, Boolean.FALSE);
    }

    /**
     * 判断Activity是否适配刘海屏
     */
    public boolean isActivityAdaptNotchScreen(Activity activity, String key) {
        boolean isAdapt = false;
        Bundle metaData = null;
        try {
            metaData = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // A component that cannot be found is logged and treated as not opted in.
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }
        if (metaData != null && metaData.containsKey(key)) {
            // Bundle.getBoolean yields false when the stored value is not a boolean.
            isAdapt = metaData.getBoolean(key);
        }
        return isAdapt;
    }

    /**
     * 对Activity适配
     *
     * @return 视图可以伸展到刘海区
     */
    public boolean isAdaptHuaweiNotchScreen(Activity activity) {
        // 首先判断Application是否适配
        if (isApplicationAdaptNotchScreen(activity, "android.notch_support")) {
            // The application flag short-circuits, so activity metadata is read only when the
            // application has no true flag.
            return true;
        }
        // 其次判断Activity是否适配
        if (isActivityAdaptNotchScreen(activity, "android.notch_support")) {
            return true;
        }

        return false;
    }

    /**
     * 判断当前界面是否允许显示在刘海区域内
     */
    public boolean isDisplayCutoutUsed() {
        // 视图可以伸展到刘海区
        return isAdaptHuaweiNotchScreen(mAct);
    }
}
