/*
 * Turns a real-name JSON reply into an age for the wrapped callback. A state of 0 delivers a
 * Bundle whose "Age" key holds the parsed age. Any other state, including an unparsable reply,
 * goes through onNegative.
 */
package com.alrerix.package_.login;

import android.os.Bundle;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.realname.RealNameReturnData;
import com.alrerix.clogic.out.ICallback;

public class AgeCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final ICallback callback;

    public AgeCallback(AlreRix sdk, ICallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String ret) {
        Bundle b = new Bundle();
        RealNameReturnData realNameReturnData = NetworkExecutor.gson.fromJson(ret, RealNameReturnData.class);
        if (realNameReturnData != null && realNameReturnData.getState() == 0) {
            b.putInt("Age", realNameReturnData.getAge());
            callback.onPositive(b);
        } else {
            onNegative(b);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // Both failure paths reach the caller with "Age" set to 0, so the key is always present.
        bundle.putInt("Age", 0);
        callback.onNegative(bundle);
    }

}
