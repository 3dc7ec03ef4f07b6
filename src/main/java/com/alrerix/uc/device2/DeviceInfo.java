/*
 * Reports platform facts from Build fields and system properties, and runs heuristic checks for
 * root and for an emulator. The getters hand back Build values unchanged. systemProperty reads
 * android.os.SystemProperties by reflection and falls back to the given default. probeRoot and
 * probeEmulator catch every exception and return false. The instance field is a shared singleton,
 * but every method is static and none reads instance state.
 */
package com.alrerix.uc.device2;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alrerix.uc.util.TextUtil;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 设备信息
 */
public final class DeviceInfo {

    /**
     * Public, non-final and created eagerly; getInstance returns whatever is assigned here, so
     * reassigning it changes what every later caller receives.
     */
    public static DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static String getOS() {
        return "android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSDK() {
        return Build.VERSION.SDK;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getTags() {
        return Build.TAGS;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String systemProperty(String key, String defaultVal) {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; a missing
            // class, a missing method or a failed invoke all yield defaultVal.
            final Class spClass = Class.forName("android.os.SystemProperties");
            final Method get = spClass.getMethod("get", String.class, String.class);
            final Object[] argList = new Object[]{key, defaultVal};
            return (String) get.invoke(null, argList);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public static String getQemu() {
        // Falls back to "0" when the property cannot be read.
        return systemProperty("ro.kernel.qemu", "0");
    }

    /**
     * 探测su文件，是否已root过
     */
    public static boolean probeRoot() {
        try {
            String[] suPaths = {
                    "/system/bin/",
                    "/system/xbin/",
                    "/system/sbin/",
                    "/sbin/",
                    "/vendor/bin/"
            };
            // Returns at the first directory that holds an entry named su; its existence is
            // enough, and it is never run or checked for permissions.
            for (String s : suPaths) {
                File su = new File(s + "su");
                if (su.exists()) {
                    return true;
                }
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 是否为模拟器
     */
    public static boolean probeEmulator(Context context) {
        try {
            // Any one Build marker decides the result; contains is case-sensitive, so "SDK" in
            // PRODUCT would not match.
            if (Build.HARDWARE.contains("goldfish") || Build.PRODUCT.contains("sdk") || Build.FINGERPRINT.contains("generic"))
                return true;
            // tm is null when no telephony service is available; the id check is then skipped and
            // only ANDROID_ID decides.
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                final String deviceId = tm.getDeviceId();
                // a missing id or one made only of '0' and whitespace counts as emulator
                boolean allZero = true;
                if (deviceId != null) {
                    for (int i = 0; i < deviceId.length(); i++) {
                        final char c = deviceId.charAt(i);
                        if (!Character.isWhitespace(c) && c != '0') {
                            allZero = false;
                            break;
                        }
                    }
                }
                // e.g. null, an empty string or "000000000000000" leave allZero true and report an
                // emulator.
                if (allZero) return true;
            }
            // A blank ANDROID_ID also counts as an emulator. If getDeviceId throws, e.g. a
            // SecurityException without phone permission, the catch returns false and the whole
            // check reports no emulator.
            return TextUtil.isBlank(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return false;
        }
    }

}
