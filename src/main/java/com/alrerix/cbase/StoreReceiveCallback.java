/*
 * Converts a store-receive response into a RebateStoreReceive with a single Gson parse and passes
 * it to the caller. Parse exceptions and network errors both end in onFail, with the error from
 * RebateSdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStoreReceive;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

class StoreReceiveCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    StoreReceiveCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        try {
            //通过gson将请求返回的字符串转换成RebateStoreReceive对象
            RebateStoreReceive rebateStore = NetworkManager.gson.fromJson(data, RebateStoreReceive.class);
            // The object is delivered as parsed, with no nested string fields expanded.
            if (callback != null) {
                callback.onSuccess(rebateStore);
            }
        } catch (Exception e) {
            // A parse failure has no server Bundle, so getError receives null.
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
