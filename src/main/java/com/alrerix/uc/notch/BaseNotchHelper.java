/*
 * Computes screen geometry for the floating view from an activity: the top-left offset of the
 * visible display frame and a safe rectangle sized from that frame plus notch insets. Subclasses
 * supply getNotchInsets as four values in the order left, right, top, bottom, and may override the
 * status-bar check and the status bar height. createFor picks the subclass through RomChecker, and
 * each method reads the activity's window at call time, so results follow the current screen
 * state.
 */
package com.alrerix.uc.notch;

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

public abstract class BaseNotchHelper {

    protected Activity activity;

    public BaseNotchHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new two-element array each call, holding the left and top of the decor view's
     * visible display frame in screen pixels.
     */
    public int[] getWindowOffset() {
        int[] ret = new int[2];
        Rect rect = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        ret[0] = rect.left;
        ret[1] = rect.top;
        return ret;
    }

    /**
     * The status bar counts as visible unless the decor view's system UI flags include
     * SYSTEM_UI_FLAG_FULLSCREEN.
     */
    protected boolean isStatusBarVisible() {
        int i = activity.getWindow().getDecorView().getSystemUiVisibility();
        if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
            return false;
        }
        return true;
    }

    /**
     * Reads the framework's internal status_bar_height dimension id by reflection and resolves it
     * to pixels; any failure is printed and 0 is returned.
     */
    protected int initBackground() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(obj);
            statusBarHeight = activity.getResources().getDimensionPixelSize(x);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * The origin moves to 0,0; width becomes frame width plus right inset minus left inset, and
     * height becomes frame height plus bottom inset minus top inset, so a 1080-wide frame with a
     * left inset of 80 gives right 1000.
     */
    public Rect getSafeArea() {
        final Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int[] dEdge = getNotchInsets();
        int dLeft = dEdge[0];
        int dRight = dEdge[1];
        int dTop = dEdge[2];
        int dBottom = dEdge[3];
        int left = 0;
        int right = (rect.right - rect.left) + dRight - dLeft;
        int top = 0;
        int bottom = (rect.bottom - rect.top) + dBottom - dTop;
        rect.left = left;
        rect.right = right;
        rect.top = top;
        rect.bottom = bottom;
        return rect;
    }


    public abstract int[] getNotchInsets();

    /**
     * Checks run in the order Huawei, Oppo, Vivo, Xiaomi, so the first matching RomChecker test
     * wins; Xiaomi gets NotchWebView and any other ROM gets DefaultNotchHelper.
     */
    public static BaseNotchHelper createFor(Activity activity) {
        BaseNotchHelper ret;
        if (RomChecker.isHuawei()) {
            ret = new HuaweiNotchHelper(activity);
        } else if (RomChecker.isOppo()) {
            ret = new OppoNotchHelper(activity);
        } else if (RomChecker.isVivo()) {
            ret = new VivoNotchHelper(activity);
        } else if (RomChecker.isXiaomi()) {
            ret = new NotchWebView(activity);
        } else {
            ret = new DefaultNotchHelper(activity);
        }
        return ret;
    }

    public int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Returns defaultValue when the context is null or the key empty, when a lookup step yields
     * null, when the key is absent, or on any exception; otherwise it returns the stored value
     * with an unchecked cast to T.
     */
    public  <T> T getMetaDataValue(Context ctx, final String key, final T defaultValue) {
        if (ctx == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager == null) {
                return defaultValue;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return defaultValue;
            }
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return defaultValue;
            }
            if (metaData == null || !metaData.containsKey(key)) {
                return defaultValue;
            }
            return (T) metaData.get(key);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
