/*
 * Handles notch offsets for devices routed to this adapter, reading a notch flag from a system
 * property through reflection and the notch height from a platform dimen resource. Offsets also
 * depend on the application's notch.config metadata string, whose portrait and landscape tokens
 * enable the top and side offsets separately. getWindowOffset ties these together: the notch flag
 * first, then rotation, then the matching opt-in and, for portrait, a hidden status bar.
 */
package com.alrerix.clogic.in.widget.float_view.notchScreenAdapt;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class XiaomiAdapter extends BaseAdapter {

    public XiaomiAdapter(Activity act) {
        super(act);
    }

    /**
     * 判断是否是刘海屏
     */
    public boolean isNotchScreen() {
        // Only a property value of exactly 1 counts; a missing property or any reflection failure
        // yields the default 0 and so false.
        return getInt(mAct, "ro.miui.notch", 0) == 1;
    }

    /**
     * 通过application标签下的<meta-data/>元素定义，自定义的meta-data元素名称需要见名知意，
     * 参考以下
     * <application>
     * <!--竖屏适配-->
     * <meta-data
     * android:name="notch.config"
     * android:value="portrait" />
     * <!--横屏适配-->
     * <meta-data
     * android:name="notch.config"
     * android:value="landscape|notchDimen" />
     * </application>
     *
     * @return true通过判断标签中存在portrait元素，视图可以伸展到刘海区
     */
    public boolean isPortraitAdaptXiaomiNotchScreen(Context context) {
        // Substring match on the metadata string, which defaults to none when absent:
        // portrait|landscape enables both orientations, while landscape|notchDimen returns false
        // here.
        String value = getApplicationMetadataByName(context, "notch.config", "none");
        if (value.contains("portrait")) {
            return true;
        }
        return false;
    }

    public boolean isPortraitAdapt() {
        return isPortraitAdaptXiaomiNotchScreen(mAct);
    }

    /**
     * 通过application标签下的<meta-data/>元素定义，自定义的meta-data元素名称需要见名知意,
     * 参考以下
     * <application>
     * <!--竖屏适配-->
     * <meta-data
     * android:name="notch.config"
     * android:value="portrait" />
     * <!--横屏适配-->
     * <meta-data
     * android:name="notch.config"
     * android:value="landscape|notchDimen" />
     * </application>
     *
     * @return true通过判断标签中存在landscape元素，视图可以伸展到刘海区
     */
    public boolean isLandscapeAdaptXiaomiNotchScreen(Context context) {
        String value = getApplicationMetadataByName(context, "notch.config", "none");
        // Same lookup as the portrait check; a value holding both tokens makes both checks true.
        if (value.contains("landscape")) {
            return true;
        }
        return false;

    }

    public boolean isLandscapeAdapt() {
        return isLandscapeAdaptXiaomiNotchScreen(mAct);
    }

    /**
     * 获取刘海高度
     */
    public int getNotchHeight() {
        // MIUI reports the notch height as android:dimen/notch_height; 89 px only when it is missing.
        int resourceId = mAct.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return mAct.getResources().getDimensionPixelSize(resourceId);
        }
        return 89;
    }

    /**
     * 用于获取状态栏的高度。 使用Resources的getIdentifier方法来获取android的status_bar_height值，
     * 状态栏高度赋值--小米机型需特殊处理
     */
    @Override
    public int getStatusBarHeight() {
        // The reflected height is only a fallback: when the public status_bar_height identifier
        // resolves, its pixel size replaces it.
        int statusBarHeight = super.getStatusBarHeight();

        int resourceId = mAct.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mAct.getResources().getDimensionPixelSize(resourceId);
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
            int notchHeight = getNotchHeight();

            //获取屏幕方向
            switch (rotation) {
                // Rotation 0 needs both the portrait opt-in and a hidden status bar before the top
                // slot is set.
                case 0://未进行旋转
                    //竖屏才进行适配
                    if (isPortraitAdapt() && !isStatusBarVisible()) {
                        offset[2] = notchHeight;
                    }
                    break;
                case 1://逆时针旋转90度
                    // Side offsets need the landscape token: rotation 1 fills the left slot,
                    // rotation 3 fills the right slot with a negative height, and rotation 2 never
                    // offsets.
                    if (isLandscapeAdapt()) {
                        offset[0] = notchHeight;
                    }
                    break;
                case 2://旋转180度
                    break;
                case 3://顺时针旋转90度
                    if(isLandscapeAdapt()) {
                        offset[1] = -notchHeight;
                    }
                    break;
            }
        }

        return offset;
    }

    /**
     * 获取手机系统属性的类:{@link android.os.SystemProperties}
     *
     * @param context 上下文对象
     * @param name    系統屬性名稱
     * @param def     默認值
     * @return 该key的系统属性类型为Int类型时，返回int值，若不存在返回默認值
     */
    private Integer getInt(Context context, String name, int def) {
        // Starts at the default so that a failed lookup still returns def.
        Integer ret = def;
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            // Resolves the static getInt(String, int) overload; the boxed default is passed along
            // so the property lookup returns it when the key is absent.
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(name);
            valueArgs[1] = new Integer(def);
            ret = (Integer) get.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException ex) {
            // IllegalArgumentException is rethrown to the caller, while every other failure,
            // including a missing class or method, falls back to def.
            throw ex;
        } catch (Exception ex) {
            ret = def;
        }
        return ret;
    }
}
