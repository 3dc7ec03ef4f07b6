/*
 * Handles notch offsets for devices routed to this adapter, detecting the notch by passing a
 * feature constant to a vendor utility through reflection. Notch dimensions come from fixed dp
 * values converted with dip2px, and the detection result drives status bar height, rotation-based
 * window offsets and status bar visibility.
 */
package com.alrerix.clogic.in.widget.float_view.notchScreenAdapt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class VivoAdapter extends BaseAdapter {
    /**
     * FtFeature中刘海屏的特性值
     */
    public static final int NOTCH_IN_SCREEN_VIVO = 32;

    public static final int ROUNDED_IN_SCREEN_VIVO = 8;

    /**
     * 竖屏刘海高度
     */
    private static final int NOTCH_IN_SCREEN_HEIGHT_VIVO = 32;

    public VivoAdapter(Activity act) {
        super(act);
    }

    @Override
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        if (isNotchScreen()) {
            // The constant is treated as dp here, so the pixel result follows system density: at
            // density 3.0 it gives 96.
            statusBarHeight = dip2px(NOTCH_IN_SCREEN_HEIGHT_VIVO);
        }else{
            statusBarHeight = super.getStatusBarHeight();
        }
        return statusBarHeight;
    }


    @Override
    public int[] getWindowOffset() {
        int[] offset = new int[]{0, 0, 0, 0};// 顺序：left、right、top、bottom

        boolean notchScreen = isNotchScreen();
        if (notchScreen) {
            //获取屏幕方向
            WindowManager windowManager = (WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();

            // Converted from dp: at density 3.0 this is 81 px, placed in the left slot at rotation
            // 1 or negated into the right slot at rotation 3.
            int notchHeight = dip2px(27);

            //获取屏幕方向
            switch (rotation) {
                case 0://未进行旋转
                    break;
                case 1://逆时针旋转90度
                    offset[0] = notchHeight;
                    break;
                case 2://旋转180度
                    break;
                case 3://顺时针旋转90度
                    offset[1] = -notchHeight;
                    break;
            }
        }

        return offset;
    }

    public boolean isNotchScreen() {
        boolean ret = false;
        try {
            ClassLoader cl = mAct.getClassLoader();
            Class FtFeature = cl.loadClass("com.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Called statically with the feature constant; if the class or method is absent or the
            // call throws, the failure is logged and the finally block returns false.
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VIVO);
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

    /**
     * 用于获取状态栏是否可见
     *
     * @return 返回状态栏是否可见。
     */
    public boolean isStatusBarVisible() {
        //获取屏幕方向
        WindowManager windowManager = (WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();

        //竖屏是否有刘海
        if (isNotchScreen() && rotation == 0) {
            // A notched screen in rotation 0 always counts as visible; otherwise the fullscreen
            // flag decides.
            return true;
        } else {
            return super.isStatusBarVisible();
        }
    }
}
