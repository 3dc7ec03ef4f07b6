/*
 * Wraps a caller's logout callback. On success it clears the cached user, runs sdk.postLogout and
 * only then forwards the result, so the caller sees the logged-out state.
 */
package com.alrerix.package_.login;

import android.content.Context;
import android.os.Bundle;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.out.ICallback;

public class LogoutCallback implements ICallback<Void> {
    public final AlreRix sdk;
    public final Context context;
    public final ICallback callback;

    public LogoutCallback(AlreRix sdk, Context context, ICallback callback) {
        this.sdk = sdk;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void unused) {
        RuntimeCacheHelper.getInstance().setSwUser(null);
        sdk.postLogout(context);
        callback.onPositive(unused);
    }

    @Override
    public void onNegative(Bundle bundle) {
        // The failure bundle is dropped, so the caller always receives null.
        callback.onNegative(null);
    }
}
