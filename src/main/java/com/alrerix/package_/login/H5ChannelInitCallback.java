/*
 * Channel-SDK init result for the H5 path. It keeps the Bundle from H5InitCallback so that, once
 * the channel SDK succeeds, the dispatcher is marked initialised and callH5InitSuccess receives
 * that original bundle.
 */
package com.alrerix.package_.login;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

public class H5ChannelInitCallback implements ICallback<Void> {
    public final H5InitCallback parent;
    public final Bundle bundle;

    public H5ChannelInitCallback(H5InitCallback parent, Bundle bundle) {
        this.parent = parent;
        this.bundle = bundle;
    }

    @Override
    public void onPositive(Void result) {
        this.parent.dispatcher.isChannelSdkInitState = true;
        this.parent.dispatcher
                .callH5InitSuccess(this.bundle, this.parent.callback);
    }

    @Override
    public void onNegative(Bundle bundle) {
        // A failure goes to H5InitCallback's caller callback.
        this.parent.callback.onNegative(bundle);
    }
}
