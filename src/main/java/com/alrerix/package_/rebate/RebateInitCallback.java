/*
 * Second stage of RebateInitChain. It parses the rebate init reply into a RebateInit, then parses
 * its getRebateTypes string again as a list of RebateType and stores it with setRebateTypeList.
 * The finished object, or an SWError built by the chain's sdk, goes to the callback the chain
 * holds.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateInit;

import java.lang.reflect.Type;

public class RebateInitCallback implements ICallback<String> {

    public final RebateInitChain chain;

    public RebateInitCallback(RebateInitChain chain) {
        this.chain = chain;
    }

    @Override
    public void onPositive(String result) {
        try {
            RebateInit rebateInit = NetworkExecutor.gson.fromJson(result, RebateInit.class);
            // The inner list is a JSON string nested in the outer reply, so it needs this second
            // fromJson call. If that string is null, Gson returns null.
            Type type = new RebateInitCallbackTypeToken(this).getType();
            rebateInit.setRebateTypeList(NetworkExecutor.gson.fromJson(rebateInit.getRebateTypes(), type));
            if (this.chain.callback != null) {
                this.chain.callback.onSuccess(rebateInit);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.chain.callback.onFail(this.chain.sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.chain.callback != null) {
            this.chain.callback.onFail(this.chain.sdk.getError(data));
        }
    }

}
