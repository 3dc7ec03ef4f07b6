package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the Baidu ad-conversion (OCPC) action SDK, which can't be had here. It takes the
 * settings and the actions the attribution plug-in reports and logs each under the tag
 * "BaiduAction"; an action before init is dropped with a warning, as it has no action set to go to.
 */
public class BaiduAction {
    private static boolean initialized;
    private static boolean printLog;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void init(Context context, long actionSetId, String secretKey) {
        initialized = true;
        log("init userActionSetId=" + actionSetId);
    }

    public static void setActivateInterval(Context context, int days) {
        log("setActivateInterval " + days);
    }

    public static void setPrivacyStatus(int status) {
        log("setPrivacyStatus " + status);
    }

    public static void enableClip(boolean enable) {
        log("enableClip " + enable);
    }

    public static void logAction(String actionType) {
        logAction(actionType, null);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        if (!initialized) {
            Log.w("BaiduAction", "not initialized, dropped " + actionType);
            return;
        }
        log("logAction " + actionType + " param=" + actionParam);
    }

    private static void log(String what) {
        if (printLog) {
            Log.i("BaiduAction", what);
        }
    }
}
