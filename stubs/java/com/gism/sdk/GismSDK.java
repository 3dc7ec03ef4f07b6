package com.gism.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.gism.sdk.callback.onOaidGetCallback;
import com.gism.sdk.event.IGismEvent;

/**
 * Stand-in for the UC (Gism) ad-attribution SDK's entry, which can't be had here. It takes the
 * config and the events the attribution plug-in reports and logs each under the tag "GismSDK"; an
 * event before init is dropped with a warning, as it has no app to go to. This device's
 * OAID (the MSA stand-in's) is posted to the caller on the main thread.
 */
public class GismSDK {
    private static GismConfig config;

    public static void init(GismConfig gismConfig) {
        config = gismConfig;
        Log.i("GismSDK", "init " + gismConfig);
    }

    public static void getOaid(final onOaidGetCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onOaidGet(MdidSdkHelper.OAID);
            }
        });
    }

    public static void onLaunchApp() {
        Log.i("GismSDK", "onLaunchApp");
    }

    public static void onExitApp() {
        Log.i("GismSDK", "onExitApp");
    }

    public static void onEvent(IGismEvent event) {
        if (config == null) {
            Log.w("GismSDK", "not initialized, dropped " + event);
            return;
        }
        Log.i("GismSDK", "onEvent " + event + " appID=" + config.appID);
    }
}
