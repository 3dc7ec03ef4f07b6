/*
 * Wraps the caller's init callback. On success it clears the session user and the logout state
 * before passing success on. On failure it passes null instead of the failure Bundle.
 */
package com.alrerix.clogic.in;

import android.content.Context;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.sensorpiling.PilingHelper;
import com.alrerix.uc.util2.SessionManager;

// an adapter
class SdkInitCallback implements ICallback<Void> {

    final AlreRix sdk;// 外部类对象的引用
    final Context context;
    // SDK设置的回调
    final ICallback callback;

    SdkInitCallback(AlreRix sdk, Context context, ICallback _callback) {
        this.sdk = sdk;
        this.context = context;
        this.callback = _callback;
    }

    @Override
    public void onPositive(Void aVoid) {
        SessionManager.getInstance().setUser(null);
        sdk.clearLogoutState(context);
        // 回调给外面
        callback.onPositive(aVoid);
        // This runs after the caller's onPositive, so polling stops only if that callback returns
        // without throwing.
        PilingHelper.getInstance(sdk.activity).stopPolling();
    }

    @Override
    public void onNegative(Bundle data) {
        callback.onNegative(null);
    }
}
