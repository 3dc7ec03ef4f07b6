/*
 * Parses a rebate-init response in two passes. Gson first builds the RebateInit object, then
 * parses the rebate types it carries as a JSON string into a typed list, which is set on the
 * object before it reaches the caller. It works like ChainedRebateInitCallback but holds the sdk
 * and the callback directly instead of reading them through an owner.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

import java.lang.reflect.Type;
import java.util.List;

class RebateInitCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateInitCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        try {
            //通过gson将请求返回的字符串转换成RebateInit对象
            RebateInit rebateInit = NetworkManager.gson.fromJson(data, RebateInit.class);
            //赋值rebateTypeList，从rebateTypes
            Type type = new RebateTypeToken(this).getType();
            // If getRebateTypes returns null, Gson returns null, so the list is set to null rather
            // than to an empty list.
            List<RebateInit.RebateType> rebateTypeList = NetworkManager.gson.fromJson(rebateInit.getRebateTypes(), type);
            rebateInit.setRebateTypeList(rebateTypeList);
            //回调转换后的对象
            if (callback != null) {
                callback.onSuccess(rebateInit);
            }
        } catch (Exception e) {
            // Any exception, including one from the second pass, becomes a failure with no server
            // details.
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
