/*
 * Turns the real-name query reply into an age result for the caller. State 0 passes the age under
 * "Age" to onPositive. Every other outcome reaches the caller's onNegative with "Age" set to 0.
 */
package com.alrerix.clogic.in;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.realname.RealNameInfo;

/**
 * 内部类：查询实名认证并回调接口
 * 说明：解析实名获取结果，回调onPositive或onNegative
 */
class RealNameAgeCallback implements ICallback<String> {
    final AlreRix sdk;
    final ICallback callback;

    RealNameAgeCallback(AlreRix sdk, ICallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        // Created before parsing so that the failure path below always gets a non-null bundle.
        Bundle args = new Bundle();
        RealNameInfo realNameReturnData = NetworkManager.gson.fromJson(result, RealNameInfo.class);
        if (null != realNameReturnData) {
            int state = realNameReturnData.getState();
            // Only state 0 reports success, with the age under the Bundle key "Age". Anything else
            // goes to onNegative.
            if (state == 0) { // 已经认证过了
                int age = realNameReturnData.getAge(); // 年龄
                args.putInt("Age", age);
                callback.onPositive(args);
                return;
            }
        }
        // Reached when the reply parses to null or the state is not 0.
        onNegative(args);
    }

    @Override
    public void onNegative(Bundle error) {
        // 请求失败，年龄置0后回调
        error.putInt("Age", 0);
        callback.onNegative(error);
    }
}
