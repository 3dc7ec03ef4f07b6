/*
 * Handles notch offsets for devices routed to this adapter, detecting the notch through a package
 * manager system feature and using a fixed pixel height instead of querying one. The same check
 * drives three overrides: status bar height, rotation-based window offsets and status bar
 * visibility.
 */
package com.alrerix.clogic.in.widget.float_view.notchScreenAdapt;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class OppoAdapter extends BaseAdapter {
    /**
     * 竖屏刘海高度
     */
    private static final int NOTCH_IN_SCREEN_HEIGHT_OPPO = 80;

    public OppoAdapter(Activity act) {
        super(act);
    }

    /**
     * 获取状态栏高度，刘海屏时返回刘海高度
     */
    @Override
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        if (isNotchScreen()) {
            // On notched screens the constant replaces the reflected height entirely, and it is
            // used as raw pixels without dip2px scaling.
            statusBarHeight = NOTCH_IN_SCREEN_HEIGHT_OPPO;
        }else{
            statusBarHeight = super.getStatusBarHeight();
        }
        return statusBarHeight;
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
            int notchHeight = NOTCH_IN_SCREEN_HEIGHT_OPPO;

            //获取屏幕方向
            switch (rotation) {
                // Rotation 1 puts the height in the left slot and rotation 3 puts its negative in
                // the right slot, so getWindowSafeArea subtracts 80 from the width in both;
                // rotations 0 and 2 leave all zero.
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

    /**
     * 判断是否刘海屏
     */
    public boolean isNotchScreen() {
        return mAct.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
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
        if (rotation == 0 && isNotchScreen()) {
            // In rotation 0 a notched screen counts as visible whatever the fullscreen flag says;
            // other cases fall back to the flag check.
            return true;
        } else {
            return super.isStatusBarVisible();
        }
    }
}
