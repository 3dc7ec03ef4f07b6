/*
 * The other calls only log, and getSDKVersionName always returns the same string; isInitialized
 * needs both init strings non-null and non-empty.
 */
package com.anythink.core.api;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK's entry class, which can't be had here. It keeps the
 * app id and key given to init; an ad loads only after init (see ATRewardVideoAd).
 */
public class ATSDK {
    static String appId;
    static String appKey;

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("ATSDK", "setNetworkLogDebug " + debug);
    }

    public static String getSDKVersionName() {
        return "standin";
    }

    public static void integrationChecking(Context context) {
        Log.i("ATSDK", "integrationChecking");
    }

    /**
     * Test mode: hands the device's ids to the callback.
     */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.deviceInfo("{\"AndroidID\":\"" + androidId + "\"}");
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init appId=" + appId);
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void setChannel(String channel) {
        Log.i("ATSDK", "setChannel " + channel);
    }

    public static boolean isInitialized() {
        return appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
    }
}
