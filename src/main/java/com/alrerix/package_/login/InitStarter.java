package com.alrerix.package_.login;

import android.app.Activity;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.out.ICallback;

/**
 * Captures the SDK, activity and both init callbacks so AlreRix.realInitStart runs later on whichever
 * thread executes this Runnable.
 */
public class InitStarter implements Runnable {
    public final AlreRix sdk;
    public final Activity activity;
    public final ICallback sdkInitCallback;
    public final ICallback h5InitCallback;

    public InitStarter(AlreRix sdk, Activity activity, ICallback sdkInitCallback, ICallback h5InitCallback) {
        this.sdk = sdk;
        this.activity = activity;
        this.sdkInitCallback = sdkInitCallback;
        this.h5InitCallback = h5InitCallback;
    }

    @Override
    public void run() {
        this.sdk.realInitStart(this.activity, this.sdkInitCallback, this.h5InitCallback);
    }
}
