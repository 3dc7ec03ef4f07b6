/*
 * Parses a rebate-show response in two passes. Gson first builds the RebateShow, then parses its
 * rebateListStr field, which holds the list as a JSON string, into typed entries. The list is set
 * on the object before the caller receives it, and any failure becomes onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateShow;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

import java.lang.reflect.Type;
import java.util.List;

class RebateShowCallback implements ICallback<String> {
    final RebateSdk sdk;
    final SWCallback callback;

    RebateShowCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String data) {
        try {
            //通过gson将请求返回的字符串转换成RebateShow对象
            RebateShow rebateShow = NetworkManager.gson.fromJson(data, RebateShow.class);
            //赋值rebateList，从rebateListStr
            Type type = new RebateListToken(this).getType();
            // The list is nested as a string, so it needs its own parse with the captured list
            // type; a null string leaves the list null.
            List<RebateShow.RebateList> rebateList = NetworkManager.gson.fromJson(rebateShow.getRebateListStr(), type);
            rebateShow.setRebateList(rebateList);
            //回调转换后的对象
            if (callback != null) {
                callback.onSuccess(rebateShow);
            }
        } catch (Exception e) {
            // An exception in either pass ends in a failure built from a null Bundle, so the
            // caller gets no partial object.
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
