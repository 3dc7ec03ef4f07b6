/*
 * Parses an exchange response with Gson into a RebateExchange for the caller. On every outcome it
 * clears the sdk's exchangeCall flag after the caller has been notified.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchange;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

class RebateExchangeCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateExchangeCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        try {
            //通过gson将请求返回的字符串转换成RebateExchange对象
            RebateExchange giftListData = NetworkManager.gson.fromJson(data, RebateExchange.class);
            //回调转换后的对象
            if (callback != null) {
                callback.onSuccess(giftListData);
            }
        } catch (Exception e) {
            // Any exception during parsing is reported as a failure built from a null error
            // Bundle.
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(sdk.getError(null));
            }
        }
        // Placed after the try/catch so the flag is cleared whether parsing succeeded or failed;
        // onNegative clears it as well.
        sdk.exchangeCall = false;
    }

    @Override
    public void onNegative(Bundle error) {
        if (callback != null) {
            callback.onFail(sdk.getError(error));
        }
        sdk.exchangeCall = false;
    }
}
