package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;

import org.json.JSONObject;

/**
 * Stand-in for the ByteDance AppLog analytics SDK, which can't be had here. It accepts each event
 * and logs it under the tag "AppLog", with the user id once set; init logs the config it is given.
 * This device's OAID (the MSA stand-in's) is posted to an observer on the main thread.
 */
public class AppLog implements IAppLogInstance {
    private static final AppLog instance = new AppLog();
    private static String userUniqueId;

    public static IAppLogInstance getInstance() {
        return instance;
    }

    public static void setEncryptAndCompress(boolean enable) {
        Log.i("AppLog", "setEncryptAndCompress " + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init " + config);
    }

    public static void setOaidObserver(final IOaidObserver observer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.onOaidLoaded(new IOaidObserver.Oaid(MdidSdkHelper.OAID));
            }
        });
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
        Log.i("AppLog", "setUserUniqueID " + id);
    }

    public static void onResume(Context context) {
        Log.i("AppLog", "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause " + context.getClass().getName());
    }

    public static void onEventV3(String event) {
        onEventV3(event, null);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", "onEventV3 " + event + " " + params + (userUniqueId == null ? "" : " user=" + userUniqueId));
    }
}
