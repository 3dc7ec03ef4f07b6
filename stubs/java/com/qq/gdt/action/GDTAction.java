package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the GDT (Tencent ads) user-action SDK, which can't be had here. It accepts the
 * actions the attribution plug-in reports and logs each one under the tag "GDTAction"; an action
 * before init is dropped with a warning, as it has no action set to go to.
 */
public class GDTAction {
    private static boolean initialized;
    private static String userId;

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        initialized = true;
        Log.i("GDTAction", "init userActionSetId=" + userActionSetId);
    }

    public static void logAction(String actionType) {
        logAction(actionType, null);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        if (!initialized) {
            Log.w("GDTAction", "not initialized, dropped " + actionType);
            return;
        }
        Log.i("GDTAction", "logAction " + actionType + " user=" + userId + " param=" + actionParam);
    }

    public static void setUserUniqueId(String id) {
        userId = id;
        Log.i("GDTAction", "setUserUniqueId " + id);
    }
}
