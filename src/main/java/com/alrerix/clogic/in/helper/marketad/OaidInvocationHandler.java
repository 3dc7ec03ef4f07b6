/*
 * Receives every call made on a dynamic proxy, stores the argument of a one-argument call in the
 * oaid field of the outer SWKuaiShouActionSDKReflect, and logs whether it is empty; every call
 * returns null.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class OaidInvocationHandler implements InvocationHandler {
    final  SWKuaiShouActionSDKReflect outer;

    OaidInvocationHandler(SWKuaiShouActionSDKReflect swKuaiShouActionSDKReflect) {
        this.outer = swKuaiShouActionSDKReflect;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Calls with any other argument count leave oaid untouched, and a single argument that is
        // not a String makes the cast throw.
        if (args.length == 1) {
            outer.oaid = (String) args[0];
            if (TextUtils.isEmpty(outer.oaid)) {
                Log.i("SWKuaiShouActionSDKReflect", "invoke: currentOaidValue is empty");
            } else {
                Log.i("SWKuaiShouActionSDKReflect", "invoke: currentOaidValue = " + outer.oaid);
            }
        }
        return null;
    }
}
