/*
 * Parses a store response in two passes. Gson first builds the RebateStore, then parses
 * storelistStr, which holds the store items as a JSON string, into typed entries. The entries are
 * attached to the RebateStore before the caller receives it. Parse exceptions and network errors
 * both end in onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStore;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

import java.lang.reflect.Type;
import java.util.List;

class StoreCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    StoreCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        try {
            //通过gson将请求返回的字符串转换成RebateStore对象
            RebateStore rebateStore = NetworkManager.gson.fromJson(data, RebateStore.class);
            //赋值storelists，从storelistStr
            Type type = new StoreListType(this).getType();
            // This second parse uses the type from StoreListType; a null storelistStr leaves the
            // list null.
            List<RebateStore.Storelist> giftLists = NetworkManager.gson.fromJson(rebateStore.getStorelistStr(), type);
            rebateStore.setStorelists(giftLists);
            //回调转换后的对象
            if (callback != null) {
                callback.onSuccess(rebateStore);
            }
        } catch (Exception e) {
            // Any exception from either parse becomes a failure built from a null Bundle, so no
            // partly filled store is delivered.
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
