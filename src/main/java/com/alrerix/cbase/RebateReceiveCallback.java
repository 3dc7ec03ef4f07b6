/*
 * Converts a rebate-receive response into a RebateReceive with a single Gson parse and passes it
 * to the caller. Parse exceptions and network errors both end in onFail, with the error from
 * RebateSdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateReceive;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

class RebateReceiveCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateReceiveCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        try {
            //通过gson将请求返回的字符串转换成RebateReceive对象
            RebateReceive rebateReceive = NetworkManager.gson.fromJson(data, RebateReceive.class);
            //回调转换后的对象
            if (callback != null) {
                callback.onSuccess(rebateReceive);
            }
        } catch (Exception e) {
            // A parse failure carries no server Bundle, so getError receives null.
            e.printStackTrace();
            callback.onFail(sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle error) {
        if (callback != null) {
            callback.onFail(sdk.getError(error));
        }
    }
}
