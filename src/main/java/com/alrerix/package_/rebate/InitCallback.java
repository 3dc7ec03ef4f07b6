/*
 * Completes initialisation. On a positive reply, the target SDK returned by SWCpsImpLoader is
 * initialised with the stored activity before the caller's callback hears of success.
 */
package com.alrerix.package_.rebate;

import android.app.Activity;
import android.os.Bundle;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

public class InitCallback implements ICallback<Void> {

    public final SWOutSdk sdk;

    public final Activity activity;

    public final SWCallback callback;

    public InitCallback(SWOutSdk sdk, Activity activity, SWCallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void result) {
        // This runs before onSuccess, so the caller is told of success only after the target SDK's
        // init call has returned.
        SWCpsImpLoader.getTargetSdk().init(this.activity);

        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            // Errors carry the Bundle's "code" and "errorMessage" values directly.
            this.callback.onFail(new SWError(data.getInt("code"), data.getString("errorMessage")));
        }
    }

}
