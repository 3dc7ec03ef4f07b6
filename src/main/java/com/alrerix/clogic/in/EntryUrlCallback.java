/*
 * Handles the entry-address response by parsing the JSON into a UrlConfig. It then either opens
 * the native pay screen directly, or saves the config in the session and opens SdkNetActivity with
 * the login, user-center and pay URLs. A failed request only resets the pay-page flag.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.in.task.SWPxxActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.info.UrlConfig;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;

/**
 * 入口地址请求回调
 */
class EntryUrlCallback implements ICallback<String> {

    final AlreRix sdk;// 外部类对象的引用
    final Activity activity;


    EntryUrlCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String urlConfig) {
        // 将JSON字符串转换为UrlConfig实体类对象
        UrlConfig configObject = NetworkManager.gson.fromJson(urlConfig, UrlConfig.class);
        // Gson returns null for empty input; then nothing is opened and the pay-page flag is left
        // unchanged.
        if (configObject != null) {
            SdkLog.logDebug("入口地址信息: " + configObject.toString());
            // 获取原生应用支付开关
            String payCenterCount = configObject.getNativePay();
            // Only the exact string "1" turns native pay on; a missing switch value takes the
            // pay-center branch.
            if ("1".equals(payCenterCount)) {// 原生应用支付开
                // 直接拉起原生应用支付界面
                SWPxxActivity.launch(activity);
            } else {// 原生应用支付关，拉起支付中心来支付
                // The config is stored in the session only in this branch.
                Bundle extras = new Bundle();
                // 将配置对象存起来
                SessionManager.getInstance().setNetParamsReturnData(configObject);
                // 放入登录，用户中心和支付中心URL
                extras.putString("LoginUrl", configObject.getLoginUrl());
                extras.putString("UserCenterUrl", configObject.getCenterUrl());
                extras.putString("PayCenterUrl", configObject.getPayUrl());
                SdkNetActivity.launch(activity, 2, extras);
            }
        }
    }

    /**
     * A failure only turns off the pay-page-showing flag. No screen is opened.
     */
    @Override
    public void onNegative(Bundle data) {
        // 请求失败，关闭回调状态
        SessionManager.getInstance().setPayPageShowing(false);
    }
}
