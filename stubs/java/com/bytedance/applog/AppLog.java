package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the ByteDance AppLog analytics SDK, which can't be had here. It accepts each event
 * and logs it under the tag "AppLog".
 */
public class AppLog {

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", "onEventV3 " + event + " " + params);
    }
}
