/*
 * Proxy handler for the library's getInitStatus callback. Code 1022 sets oneKeyEnabled on the
 * owner, requests phone info for the stored activity and calls
 * OneKeyLoginProvider.setShanYanOpen(true). Any other code clears oneKeyEnabled and writes the
 * code and result to both logs.
 */
package com.alrerix.uc.callback;

import android.app.Activity;
import android.util.Log;

import com.alrerix.uc.util2.SdkLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class InitStatusHandler implements InvocationHandler {
    final OneKeyLoginImpl owner;
    final Activity activity;
    InitStatusHandler(OneKeyLoginImpl owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if ("getInitStatus".equals(name)) {
            // args[0] is unboxed to int, so a null first argument throws here. Calls to any other
            // method name skip this block and return null.
            int code = (int) args[0];
            String result = (String) args[1];
            if (1022 == code) {
                Log.i("ShanYanSdkImp", "initShanYanSdk invoke: code = 1022:成功");
                owner.oneKeyEnabled = true;
                owner.requestPhoneInfo(activity);
                OneKeyLoginProvider.setShanYanOpen(true);
            } else {
                owner.oneKeyEnabled = false;
                Log.i("ShanYanSdkImp", "initShanYanSdk invoke: code = " + code + " , result = " + result);
                SdkLog.logDebug("initShanYanSdk invoke: code = " + code + " , result = " + result);
            }
        }
        return null;
    }
}
