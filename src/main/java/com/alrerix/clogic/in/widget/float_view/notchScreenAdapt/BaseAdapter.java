/*
 * Shared base for per-device notch adapters: the factory picks one subclass from Rom checks tried
 * in order, falling back to OtherAdapter, and each adapter reads the activity it holds. Subclasses
 * supply getWindowOffset as four signed edge corrections, which getWindowSafeArea folds into the
 * visible display frame. The other helpers convert dp to pixels, read status bar height and
 * visibility, and look up application metadata.
 */
package com.alrerix.clogic.in.widget.float_view.notchScreenAdapt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;

public abstract class BaseAdapter {
    /**
     * Every window, resource, class loader and system service query in the adapters goes through
     * this activity.
     */
    public Activity mAct;

    public BaseAdapter(Activity act) {
        mAct = act;
    }

    public static BaseAdapter getCurBaseAdapter(Activity act) {
        BaseAdapter adapter;
        if (Rom.isEmui()) {
            adapter = new HuaweiAdapter(act);
        } else if (Rom.isOppo()) {
            adapter = new OppoAdapter(act);
        } else if (Rom.isVivo()) {
            adapter = new VivoAdapter(act);
        } else if (Rom.isMiui()) {
            adapter = new XiaomiAdapter(act);
        } else {// 其它机型
            adapter = new OtherAdapter(act);
        }
        return adapter;
    }

    public int dip2px(float dpValue) {
        // Uses the system density, not the activity's resources, and adding 0.5 before the int
        // cast rounds to nearest: at density 2.75, 27 dp gives 74.25 + 0.5 = 74.75, which
        // truncates to 74.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 用于获取状态栏的高度。 通过反射获取com.android.internal.R$dimen中的status_bar_height字段值，
     * 状态栏高度赋值。
     *
     * @return 返回状态栏高度的像素值。
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            // Reflection yields a resource id, which the activity's resources then convert to
            // pixels; any failure along the way is printed and leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int height = (int) field.get(o);
            result = mAct.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 去除刘海偏移后,界面的有效区域
     */
    public Rect getWindowSafeArea() {
        Rect rect = new Rect();
        mAct.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int[] offset = getWindowOffset();
        int offsetLeft = offset[0];
        int offsetRight = offset[1];
        int offsetTop = offset[2];
        int offsetBottom = offset[3];

        // Width grows by the right offset and shrinks by the left one: a 2200-wide frame with left
        // 80, or with right -80, becomes 2120. The origin is then reset to 0, 0, so only the size
        // carries over.
        int width = rect.right - rect.left + offsetRight - offsetLeft;
        int height = rect.bottom - rect.top + offsetBottom - offsetTop;
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;

        return rect;
    }

    /**
     * 状态栏是否可见
     */
    public boolean isStatusBarVisible() {
        Window window = mAct.getWindow();
        View v = window.getDecorView();
        // Visible means the fullscreen bit is absent from the decor view's system UI flags.
        return ((v.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     *屏幕的顶点坐标偏移，left为x的偏移量，top为y的偏移量，非拼接屏屏幕的顶点/中心区域为(0,0）
     */
    public int[] getScreenOffset(){
        int[] offset = new int[2];

        Rect rect = new Rect();
        mAct.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        offset[0] = rect.left;
        offset[1] = rect.top;
        return offset;
    }

    /**
     * 边界偏移量，不同机型有差异
     * 0位left的偏移量
     * 1位right的偏移量
     * 2位是top的偏移量
     * 3位是bottom的偏移量
     * @return int[4]
     */
    public abstract int[] getWindowOffset();

    /**
     * 查找Application的<Meta-data/>
     *
     * @param key          给定的key
     * @param defaultValue 默认返回值
     * @return 给定key存在，返回值，给定key不存在，返回默认值
     */
    @SuppressWarnings("unchecked")
    public <T> T getApplicationMetadataByName(Context context, String key, T defaultValue) {
        // Every early exit and any exception yield defaultValue; the cast to T is unchecked, so a
        // stored value of another type fails only where the caller uses the result.
        T value = defaultValue;
        if (context == null || TextUtils.isEmpty(key)) {
            return value;
        }

        try {
            PackageManager manager = context.getPackageManager();
            if (manager == null) {
                return value;
            }
            ApplicationInfo applicationInfo = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo == null) {
                return value;
            }

            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return value;
            }

            if (metaData != null && metaData.containsKey(key)) {
                Object obj = metaData.get(key);
                value = (T) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
