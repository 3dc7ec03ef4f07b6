/*
 * Reads rebate settings during initialization. It caches the numeric status and, when the status
 * is "1", the hid. Every outcome then runs the continuation exactly once, so the next step always
 * proceeds.
 */
package com.alrerix.package_.login;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.rebateparams.RebateParamsReturnData;
import com.alrerix.clogic.out.ICallback;

public class RebateCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final Runnable continuation;

    public RebateCallback(AlreRix sdk, Runnable continuation) {
        this.sdk = sdk;
        this.continuation = continuation;
    }

    @Override
    public void onPositive(String ret) {
        try {
            RebateParamsReturnData rebateReturnData = NetworkExecutor.gson.fromJson(ret, RebateParamsReturnData.class);
            String rebateStatus = rebateReturnData.getRebateStatus();
            // Integer.parseInt throws on a null or non-numeric status, and so does a null response
            // earlier. The catch then skips the hid update, leaving the earlier cached hid in
            // place.
            RuntimeCacheHelper.getInstance().setRebateStatus(Integer.parseInt(rebateStatus));
            if ("1".equals(rebateStatus)) {
                RuntimeCacheHelper.getInstance().setOkHid(rebateReturnData.getHid());
            } else {
                RuntimeCacheHelper.getInstance().setOkHid("");
            }
        } catch (RuntimeException e) {
            Log.i("xqx-test", "rebate init response could not be read , and errorMessage=" + e.getMessage());
        }
        continuation.run();
    }

    @Override
    public void onNegative(Bundle bundle) {
        // The bundle may be null; here it is used only for logging.
        if (bundle != null) {
            Log.i("xqx-test", "rebate init is onNegative , and errorMessage=" + bundle.getString("errorMessage", ""));
        }
        continuation.run();
    }
}
