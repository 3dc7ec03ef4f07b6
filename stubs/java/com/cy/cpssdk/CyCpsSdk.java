package com.cy.cpssdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.cpssdk.bean.CyCpsSdkGameLogBean;
import com.cy.cpssdk.bean.CyCpsSdkPayLogBean;
import com.cy.cpssdk.bean.HttpResBean;
import com.cy.cpssdk.utils.CyCpsSdkCallbackListener;

/**
 * Stand-in for the CY CPS reporting SDK, which can't be had here. It accepts login, role, order
 * and pay logs once appCreate has run, logging each under the tag "CyCpsSdk" and answering code 0; a log
 * before appCreate is refused with code -1, which sends the caller to its own report API. The game
 * activity's lifecycle calls are logged with the activity they name.
 */
public class CyCpsSdk {
    private static boolean created;

    public static void appCreate(Context context) {
        created = true;
        Log.i("CyCpsSdk", "appCreate");
    }

    public static void activityCreate(Activity activity) {
        lifecycle("activityCreate", activity);
    }

    public static void onStart(Activity activity) {
        lifecycle("onStart", activity);
    }

    public static void onRestart(Activity activity) {
        lifecycle("onRestart", activity);
    }

    public static void onResume(Activity activity) {
        lifecycle("onResume", activity);
    }

    public static void onPause(Activity activity) {
        lifecycle("onPause", activity);
    }

    public static void onStop(Activity activity) {
        lifecycle("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        lifecycle("onDestroy", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        lifecycle("onNewIntent " + intent, activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycle("onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " " + data, activity);
    }

    public static void loginLog(String openId, CyCpsSdkCallbackListener listener) {
        listener.onResult(log("loginLog openId=" + openId));
    }

    public static void gameLog(CyCpsSdkGameLogBean bean, CyCpsSdkCallbackListener listener) {
        listener.onResult(log("gameLog " + bean));
    }

    public static void payLog(CyCpsSdkPayLogBean bean, CyCpsSdkCallbackListener listener) {
        listener.onResult(log("payLog " + bean));
    }

    public static void orderLog(CyCpsSdkPayLogBean bean, CyCpsSdkCallbackListener listener) {
        listener.onResult(log("orderLog " + bean));
    }

    private static void lifecycle(String what, Activity activity) {
        Log.i("CyCpsSdk", what + " " + (activity == null ? null : activity.getClass().getName()));
    }

    private static HttpResBean log(String what) {
        if (!created) {
            Log.w("CyCpsSdk", "not created, refused " + what);
            return new HttpResBean(-1, "sdk not initialized");
        }
        Log.i("CyCpsSdk", what);
        return new HttpResBean(0, "ok");
    }
}
