/*
 * Decodes the store code reply into a RebateStoreCode, then parses the string from getGiftListStr
 * as a list of GiftList entries through GiftListType. The result is stored with setGiftLists
 * before being reported.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStoreCode;
import com.alrerix.sdk.callback.SWCallback;

import java.lang.reflect.Type;

public class StoreCodeCallback implements ICallback<String> {

    public final RebateSdk sdk;

    public final SWCallback callback;

    public StoreCodeCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        try {
            RebateStoreCode storeCode = NetworkExecutor.gson.fromJson(result, RebateStoreCode.class);
            Type type = new GiftListType(this).getType();
            // For example, an inner string of "[]" yields an empty list, while a malformed one
            // throws and is reported through getError(null).
            storeCode.setGiftLists(NetworkExecutor.gson.fromJson(storeCode.getGiftListStr(), type));
            if (this.callback != null) {
                this.callback.onSuccess(storeCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFail(this.sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            this.callback.onFail(this.sdk.getError(data));
        }
    }

}
