/*
 * Each check is true if the vendor's system property has a value, or if the manufacturer name
 * matches.
 */
package com.alrerix.clogic.in.widget.float_view.notchScreenAdapt;

import android.os.Build;
import android.text.TextUtils;

import com.alrerix.uc.util.TextUtil;

/**
 * Tells the vendor ROM from its version system property, or from Build.MANUFACTURER when the
 * property is missing.
 */
public class Rom {

    public static boolean isEmui() {
        return check("ro.build.version.emui", "huawei");
    }

    public static boolean isMiui() {
        return check("ro.miui.ui.version.name", "xiaomi");
    }

    public static boolean isOppo() {
        return check("ro.build.version.opporom", "oppo");
    }

    public static boolean isVivo() {
        return check("ro.vivo.os.version", "vivo");
    }

    /**
     * Either test is enough. A HUAWEI phone without the property passes isEmui through the
     * case-insensitive match, and any phone with the property passes whatever its maker. An empty
     * property value counts as absent.
     */
    static boolean check(String romProperty, String manufacturer) {
        return !TextUtils.isEmpty(TextUtil.systemProperty(romProperty, ""))
                || manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
