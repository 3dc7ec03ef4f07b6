/*
 * Parses the anti-addiction reply and stores its ageType in the session. For any non-empty ageType
 * other than "0", it also shows the floating window on the given activity. A failed request
 * changes nothing.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.extend.AgeTypeInfo;
import com.alrerix.uc.floating.FloatWindowManager;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SessionManager;

/**
 * 内部类：防沉迷信息初始化回调
 * 说明：防沉迷信息初始化接口执行成功，解析数据，并保存防沉迷信息，同时显示悬浮球
 */
class AgeTypeCallback implements ICallback<String> {
    final AlreRix sdk;
    final Activity activity;

    AgeTypeCallback(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onPositive(String result) {
        // 解析返回的json串
        AgeTypeInfo ageTypeInfo = NetworkManager.gson.fromJson(result, AgeTypeInfo.class);

        // 获取防沉迷返回数据
        if (ageTypeInfo != null) {
            String ageType = ageTypeInfo.getAgeType();
            // An empty or missing ageType leaves the previously stored session value as it was.
            if (!TextUtils.isEmpty(ageType)) {
                SessionManager.getInstance().setAgeType(ageType); // 设置当前的ageType
                // A value of "0" is stored but shows no float; for example, "1" is stored and
                // shows it.
                if (!"0".equals(ageType)) {
                    FloatWindowManager.showFloat(activity);
                }
            }
        }
    }

    @Override
    public void onNegative(Bundle error) {

    }
}
