/*
 * Parses a store-code response in two passes. Gson first builds the RebateStoreCode, then parses
 * giftListStr, which holds the gifts as a JSON string, into typed GiftList entries through
 * GiftListTypeToken. The gifts are set on the object before the caller receives it. Parse
 * exceptions and network errors both end in onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStoreCode;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

import java.lang.reflect.Type;
import java.util.List;

class StoreCodeCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    StoreCodeCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        try {
            //通过gson将请求返回的字符串转换成RebateStoreCode对象
            RebateStoreCode storeCode = NetworkManager.gson.fromJson(data, RebateStoreCode.class);
            //赋值giftLists，从giftListStr
            Type type = new GiftListTypeToken(this).getType();
            // The gifts are nested as a string, so they need their own parse; a null giftListStr
            // gives a null list.
            List<RebateStoreCode.GiftList> giftLists = NetworkManager.gson.fromJson(storeCode.getGiftListStr(), type);
            storeCode.setGiftLists(giftLists);
            //回调转换后的对象
            if (callback != null) {
                callback.onSuccess(storeCode);
            }
        } catch (Exception e) {
            // An exception in either pass becomes a failure built from a null Bundle, so the
            // caller never gets a half-parsed object.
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
