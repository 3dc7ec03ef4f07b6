/*
 * Decodes a rebate display response in two passes. The outer JSON becomes a RebateShow, whose
 * embedded rebate list string is then parsed a second time into typed RebateList entries and set
 * back on it before the caller receives it. Errors go through RebateSdk.getError.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateShow;
import com.alrerix.sdk.callback.SWCallback;

import java.lang.reflect.Type;
import java.util.List;

public class RebateShowCallback implements ICallback<String> {

    public final RebateSdk sdk;
    public final SWCallback callback;

    public RebateShowCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }


    @Override
    public void onPositive(String s) {

        try {
            RebateShow rebateShow = NetworkExecutor.gson.fromJson(s, RebateShow.class);

            // The TypeToken subclass carries the full generic List type, which a plain class
            // literal can't pass to Gson.
            RebateListTypeToken listTypeToken = new RebateListTypeToken(this);
            Type  type= listTypeToken.getType();
            List<RebateShow.RebateList> rebateLists = NetworkExecutor.gson.fromJson(rebateShow.getRebateListStr(),type);
            rebateShow.setRebateList(rebateLists);
            if (callback != null) {
                callback.onSuccess(rebateShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in either parsing pass ends here with getError(null).
            callback.onFail(sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle descriptions) {
        if (callback != null) {
            callback.onFail(sdk.getError(descriptions));
        }
    }
}
