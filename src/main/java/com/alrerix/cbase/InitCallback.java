/*
 * Receives the dispatcher's init result for SWOutSdk.realInit. On success it first initializes the
 * target SDK from CpsSdkLoader with the stored activity, and only then notifies the game. On
 * failure it reports an SWError built from the Bundle and shows the error text to the player.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alrerix.clogic.in.helper.plugin.cps.CpsSdkLoader;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class InitCallback implements ICallback<Void> {
    final SWOutSdk sdk;
    final Activity activity;
    final SWCallback callback;

    InitCallback(SWOutSdk swOutSdk, Activity activity, SWCallback swCallback) {
        this.sdk = swOutSdk;
        this.activity = activity;
        this.callback = swCallback;
    }

    @Override
    public void onPositive(Void value) {
        CpsSdkLoader.getTargetSdk().init(this.activity);
        if (this.callback != null) {
            this.callback.onSuccess(value);
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            String errorMessage = data.getString("errorMessage");
            this.callback.onFail(new SWError(data.getInt("code"), errorMessage));
            if (!TextUtils.isEmpty(errorMessage)) {
                // Duration 0 is Toast.LENGTH_SHORT. The toast appears only when a game callback
                // exists and the message is non-empty, so a null callback also suppresses it.
                Toast.makeText(this.activity, errorMessage, 0).show();
            }
        }
    }
}
