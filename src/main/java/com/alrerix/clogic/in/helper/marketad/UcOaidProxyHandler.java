/*
 * Serves as a dynamic-proxy InvocationHandler that takes the single String argument of a proxied
 * callback, stores it as the oaid of the shared SWUCActionSDKReflect and logs whether it is empty.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class UcOaidProxyHandler implements InvocationHandler {
    final SWUCActionSDKReflect sdkReflect;

    UcOaidProxyHandler(SWUCActionSDKReflect sdkReflect) {
        this.sdkReflect = sdkReflect;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Calls with any other argument count return null and leave oaid unchanged.
        if (args.length != 1) {
            return null;
        }

        // The cast expects a String; an argument of any other type throws ClassCastException out
        // of invoke.
        String currentOaidValue = (String) args[0];
        this.sdkReflect.oaid = currentOaidValue;
        if (TextUtils.isEmpty(this.sdkReflect.oaid)) {
            Log.i("SWUCActionSDKReflect", "invoke: currentOaidValue is empty");
        } else {
            Log.i("SWUCActionSDKReflect", "invoke: currentOaidValue = " + this.sdkReflect.oaid);
        }

        return null;
    }
}
