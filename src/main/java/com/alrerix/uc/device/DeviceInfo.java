/*
 * Collects device identifiers for the SDK. A lazily created shared instance reads the Wi-Fi MAC
 * address once, when it is constructed, and falls back to an all-zero address. It also builds a
 * device key from the IMEI and IMSI getters. Static helpers read the current locale and classify
 * the active network through NetworkType. getShortDeviceKey goes through the shared instance, so
 * the first context passed in decides which instance later calls use.
 */
package com.alrerix.uc.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alrerix.uc.util2.SdkLog;

import java.util.Locale;

public class DeviceInfo {

    public String macAddress = "";

    public static final String ZERO_MAC_ADDRESS = "00:00:00:00:00:00";

    // ------------- default instance start -------------

    public static DeviceInfo instance = null;

    /**
     * The first caller's context builds the instance, and contexts passed later are ignored.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }

        return instance;
    }

    /**
     * Returns an empty string for a null context or when reading the configuration throws;
     * otherwise returns Locale.toString, such as en_US.
     */
    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            return locale.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            NetworkInfo info = cm.getActiveNetworkInfo();

            // Mobile connections are split further by subtype through NetworkType.fromSubtype and
            // Wi-Fi maps to WIFI. No active network, any other type or an exception maps to NONE.
            if ((info != null) && (info.getType()
                    == ConnectivityManager.TYPE_MOBILE)) {
                return NetworkType.fromSubtype(info.getSubtype());
            } else if ((info != null) && (info.getType()
                    == ConnectivityManager.TYPE_WIFI)) {
                return NetworkType.WIFI;
            } else {
                return NetworkType.NONE;
            }
        } catch (Exception e) {
            return NetworkType.NONE;
        }
    }

    public static String getShortDeviceKey(Context context) {
        // The key begins with the 15-character IMEI, so these eight characters always come from
        // the IMEI part and the substring cannot run past the end.
        return getInstance(context).getDeviceKey()
                .substring(0, 8);
    }

    // ----------- default instance end -----------------

    public DeviceInfo(Context context) {
        try {
            WifiManager wifiMan = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            SdkLog.logError(e);
        } finally {
            // The finally block ensures the MAC is never empty, even when the Wi-Fi lookup throws
            // or returns null or an empty string.
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = ZERO_MAC_ADDRESS;
            }
        }
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceKey() {
        StringBuilder builder = new StringBuilder();
        // The key has the form IMEI|IMSI and an empty IMSI becomes fifteen zeros, so two
        // 15-character parts give a 31-character key.
        builder.append(getImei()).append("|");

        String imsi = getImsi();
        if (TextUtils.isEmpty(imsi)) {
            builder.append("000000000000000");
        } else {
            builder.append(imsi);
        }
        return builder.toString();
    }

    /**获取IMSI*/
     public String getImsi() {
        // Returns a fixed string of fifteen zeros instead of reading the device.
        return "000000000000000";
    }

    /**获取IMEI*/
    public String getImei() {
        // Also returns a fixed fifteen-zero string, which makes the device key
        // 000000000000000|000000000000000.
        return "000000000000000";
    }

}
