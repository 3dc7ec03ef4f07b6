/*
 * Proxy handler for the library's getPhoneInfoStatus callback. Code 1022 is only logged. Any other
 * code calls OneKeyLoginProvider.setShanYanOpen(false) and writes the code and result to both
 * logs.
 */
package com.alrerix.uc.callback;

import android.util.Log;

import com.alrerix.uc.util2.SdkLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class PhoneInfoStatusHandler implements InvocationHandler {
    final OneKeyLoginImpl owner;
    PhoneInfoStatusHandler(OneKeyLoginImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if ("getPhoneInfoStatus".equals(name)) {
            // Calls to any other method name are ignored and return null. A null first argument
            // fails on unboxing here.
            int code = (int) args[0];
            String result = (String) args[1];
            if (1022 == code) {
                Log.i("ShanYanSdkImp", "getPhoneInfo invoke: code = 1022：成功");
            } else {
                OneKeyLoginProvider.setShanYanOpen(false);
                Log.i("ShanYanSdkImp", "getPhoneInfo invoke: code = " + code + " , result = " + result);
                SdkLog.logDebug("getPhoneInfo invoke: code = " + code + " , result = " + result);
            }
        }
        return null;
    }
}
