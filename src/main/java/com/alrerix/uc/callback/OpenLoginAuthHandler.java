/*
 * Receives the SDK's open-authorization-page callback through a dynamic proxy, and every call
 * returns null. For getOpenLoginAuthStatus, code 1000 is only logged, since the token is delivered
 * separately by OneKeyLoginHandler. Any other code calls notifyUnavailable on the shared callback.
 */
package com.alrerix.uc.callback;

import android.util.Log;

import com.alrerix.uc.util2.SdkLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class OpenLoginAuthHandler implements InvocationHandler {
    final OneKeyLoginImpl loginImpl;

    final LoginCallback callback;

    OpenLoginAuthHandler(OneKeyLoginImpl loginImpl,LoginCallback pCallback) {
        this.loginImpl=loginImpl;
        this.callback=pCallback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName=method.getName();
        if ("getOpenLoginAuthStatus".equals(methodName)){
            int code= (int) args[0];
            String result = (String) args[1];
            if (1000 == code) {
                Log.i("ShanYanSdkImp", "openLoginAuthListener invoke: code = code为1000");
            }else {
                // Any code other than 1000, for example 1001, reports unavailable first; the code
                // and result are logged after the callback returns.
                loginImpl.notifyUnavailable(callback);
                Log.i("ShanYanSdkImp", "openLoginAuthListener invoke: code = " + code + " , result = " + result);
                SdkLog.logDebug("openLoginAuthListener invoke: code = " + code + " , result = " + result);
            }
        }
        return null;
    }
}
