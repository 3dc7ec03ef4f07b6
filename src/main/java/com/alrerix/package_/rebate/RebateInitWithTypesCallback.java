/*
 * Parses a rebate init reply the same way RebateInitCallback does, but reports to an SWCallback
 * and RebateSdk given directly rather than read from a RebateInitChain.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.sdk.callback.SWCallback;

import java.lang.reflect.Type;

public class RebateInitWithTypesCallback implements ICallback<String> {

    public final RebateSdk sdk;

    public final SWCallback callback;

    public RebateInitWithTypesCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        try {
            // There are two Gson passes. The outer JSON becomes a RebateInit, and the string from
            // getRebateTypes is then decoded as List<RebateType> through RebateInitTypeToken.
            RebateInit rebateInit = NetworkExecutor.gson.fromJson(result, RebateInit.class);
            Type type = new RebateInitTypeToken(this).getType();
            rebateInit.setRebateTypeList(NetworkExecutor.gson.fromJson(rebateInit.getRebateTypes(), type));
            if (this.callback != null) {
                this.callback.onSuccess(rebateInit);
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
