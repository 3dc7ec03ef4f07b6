/*
 * Relays the fallback OAID result to an OaidProxyHandler's callback, calling releaseResources with
 * the owner's context before either outcome is forwarded.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

class CleanupCallback implements ICallback<String> {
    final OaidProxyHandler owner;

    CleanupCallback(OaidProxyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String response) {
        DeviceIdentifierHelper.releaseResources(owner.context);

        ICallback callback = owner.callback;
        if (null != callback) {
            callback.onPositive(response);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        DeviceIdentifierHelper.releaseResources(owner.context);

        ICallback callback = owner.callback;
        if (null != callback) {
            // A fresh empty Bundle is forwarded, not the one received here.
            callback.onNegative(new Bundle());
        }
    }
}
