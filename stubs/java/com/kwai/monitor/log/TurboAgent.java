package com.kwai.monitor.log;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Stand-in for the Kuaishou (Kwai) ad-monitor SDK's entry, which can't be had here. It takes the
 * config and the events the attribution plug-in reports and logs each under the tag "TurboAgent";
 * an event before init is dropped with a warning, as it has no app to go to. This device's
 * OAID (the MSA stand-in's) is posted to a registered listener on the main thread.
 */
public class TurboAgent {
    private static TurboConfig config;

    public static void registerOAIDListener(Context context, final OAIDListener listener) {
        Log.i("TurboAgent", "registerOAIDListener");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnOAIDValid(MdidSdkHelper.OAID);
            }
        });
    }

    public static void unRegisterOAIDListener() {
        Log.i("TurboAgent", "unRegisterOAIDListener");
    }

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        Log.i("TurboAgent", "init " + turboConfig);
    }

    public static void onAppActive() {
        log("onAppActive");
    }

    public static void onRegister() {
        log("onRegister");
    }

    public static void onPay(double money) {
        log("onPay " + money);
    }

    public static void onPageResume(Activity activity) {
        log("onPageResume " + activity.getClass().getName());
    }

    public static void onPagePause(Activity activity) {
        log("onPagePause " + activity.getClass().getName());
    }

    private static void log(String event) {
        if (config == null) {
            Log.w("TurboAgent", "not initialized, dropped " + event);
            return;
        }
        Log.i("TurboAgent", event + " appId=" + config.appId);
    }
}
