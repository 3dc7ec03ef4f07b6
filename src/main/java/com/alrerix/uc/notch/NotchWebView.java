/*
 * Computes notch insets for the current activity from a system property flag, a meta-data setting
 * and the display rotation. getNotchInsets first asks hasNotch, which reads an integer system
 * property through reflection. Only when that property is 1 does it read the rotation and notch
 * height, then apply the portrait or landscape meta-data check that matches the rotation. Heights
 * come from platform dimen resources, with a fallback when a resource is absent.
 */
package com.alrerix.uc.notch;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class NotchWebView extends BaseNotchHelper {
    public NotchWebView(Activity act) {
        super(act);
    }

    /**
     * Only the exact value 1 counts; a reflection failure yields the default 0, which makes this
     * false.
     */
    boolean hasNotch() {
        return getSystemPropertyInt(activity, "ro.miui.notch", 0) == 1;
    }

    boolean isLandscapeNotch() {
        return isLandscapeConfig(activity);
    }

    boolean isPortraitNotch() {
        return isPortraitConfig(activity);
    }

    /**
     * Matches by substring, so a value such as "portrait|landscape" enables both this and
     * isLandscapeConfig; the "none" default argument contains neither word.
     */
    public boolean isPortraitConfig(Context ctx) {
        String config = this.getMetaDataValue(ctx, "notch.config", "none");
        if (config.contains("portrait")) {
            return true;
        }
        return false;
    }

    public boolean isLandscapeConfig(Context ctx) {
        String config = this.getMetaDataValue(ctx, "notch.config", "none");
        if (config.contains("landscape")) {
            return true;
        }
        return false;
    }

    @Override
    protected int initBackground() {
        // Starts from the base value and replaces it with the platform status_bar_height dimension
        // when that resource exists; getIdentifier returns 0 for an unknown name, which the > 0
        // check catches.
        int initResHeight = super.initBackground();
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            initResHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return initResHeight;
    }

    /**
     * Reads the platform notch_height dimension in pixels; when getIdentifier finds no such
     * resource it returns 0 and the method falls back to 89.
     */
    int getNotchHeight() {
        int resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 89;
    }

    @Override
    public int[] getNotchInsets() {
        // Every slot stays 0 unless a notch is reported and the rotation's case sets one slot;
        // rotation 2 and any other value leave the array zeroed.
        int[] insets = new int[]{0, 0, 0, 0};
        if (this.hasNotch()) {
            // Display rotation values 0 to 3 are quarter turns: 0 is upright portrait, 2 is upside
            // down, and 1 and 3 are the two landscape orientations.
            int rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            int notchHeight = getNotchHeight();
            switch (rotation) {
                case 0:
                    // In upright portrait the height goes into index 2, only when portrait is
                    // enabled in meta-data and the status bar is hidden.
                    if (isPortraitNotch() && !isStatusBarVisible()) {
                        insets[2] = notchHeight;
                    }
                    break;
                case 1:
                    if (isLandscapeNotch()) {
                        insets[0] = notchHeight;
                    }
                    break;
                case 3:
                    if (isLandscapeNotch()) {
                        // Rotation 3 writes the negated height into index 1; a notch height of 89
                        // gives {0, -89, 0, 0}.
                        insets[1] = -notchHeight;
                    }
                    break;
                case 2:
                    break;
            }
        }
        return insets;
    }

    /**
     * Calls SystemProperties.getInt(String, int) through reflection. Any exception other than
     * IllegalArgumentException, such as the class or method not loading, returns Default;
     * IllegalArgumentException is rethrown to the caller.
     */
    private Integer getSystemPropertyInt(Context context, String key, int Default) throws IllegalArgumentException {
        Integer ret = Default;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = Integer.TYPE;
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(key);
            valueArgs[1] = new Integer(Default);
            ret = (Integer) get.invoke(SystemProperties, valueArgs);
        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = Default;
        }
        return ret;
    }
}
