/*
 * Second stage of the rebate-init chain started by InitRebateCallback. It parses the raw response
 * with Gson into a RebateInit, then parses the rebate types embedded in it as a JSON string into a
 * typed list, and hands the finished object to the owner's callback. Parse exceptions and network
 * errors both reach the owner's callback as onFail, with the error built by the owner's sdk.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

import java.lang.reflect.Type;
import java.util.List;

class ChainedRebateInitCallback implements ICallback<String> {
    final InitRebateCallback owner;

    ChainedRebateInitCallback(InitRebateCallback outer) {
        owner = outer;
    }

    @Override
    public void onPositive(String data) {
        try {
            //通过gson将请求返回的字符串转换成RebateInit对象
            RebateInit rebateInit = NetworkManager.gson.fromJson(data, RebateInit.class);
            //赋值rebateTypeList，从rebateTypes
            Type type = new ChainedRebateTypeToken(this).getType();
            // The rebate types arrive as a JSON string nested inside the JSON, so they need a
            // second parse with the captured list type.
            List<RebateInit.RebateType> rebateTypeList = NetworkManager.gson.fromJson(rebateInit.getRebateTypes(), type);
            rebateInit.setRebateTypeList(rebateTypeList);
            //回调转换后的对象
            if (owner.callback != null) {
                owner.callback.onSuccess(rebateInit);
            }
        } catch (Exception e) {
            // Any exception from either parse becomes a failure, built from a null Bundle because
            // there are no server details.
            e.printStackTrace();
            owner.callback.onFail(owner.sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle error) {
        if (owner.callback != null) {
            owner.callback.onFail(owner.sdk.getError(error));
        }
    }
}
