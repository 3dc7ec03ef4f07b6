/*
 * Receives the one-key login SDK's login-result callback through a dynamic proxy and turns it into
 * a LoginCallback call. Only getOneKeyLoginStatus(code, result) is handled. Code 1000 with a JSON
 * result that holds a non-empty "token" reaches onSuccess. An empty result, a missing or empty
 * token, or any other code goes to OneKeyLoginImpl.notifyUnavailable with the same callback.
 */
package com.alrerix.uc.callback;

import android.text.TextUtils;
import android.util.Log;

import com.alrerix.uc.util2.SdkLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Both fields come from OneKeyLoginImpl.login, which builds one handler per login attempt around
 * the caller's callback.
 */
class OneKeyLoginHandler implements InvocationHandler {
    final OneKeyLoginImpl loginImpl;
    final LoginCallback callback;

    OneKeyLoginHandler(OneKeyLoginImpl loginImpl,LoginCallback pCallback) {
        this.loginImpl = loginImpl;
        this.callback = pCallback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName=method.getName();
        // Calls to any other method of the proxied interface skip this block and return null.
        if (methodName.equals("getOneKeyLoginStatus")){
            int code= (int) args[0];
            String result = (String) args[1];
            Log.i("ShanYanSdkImp", "oneKeyLoginListener call getOneKeyLoginStatus: code = " + code + ", result = " + result);
            // Example: code 1000 with result {"token":"abc"} calls onSuccess("abc"). Code 1000
            // with {"token":""}, with no token key (optString gives ""), or with an empty result
            // calls notifyUnavailable, as any code other than 1000 does.
            if (1000 == code) {
                String token = "";
                if (!TextUtils.isEmpty(result)) {
                    JSONObject object = new JSONObject(result);
                    token = object.optString("token");
                    if(!TextUtils.isEmpty(token)){
                        // A null callback drops the token silently; notifyUnavailable makes the
                        // same null check on the failure paths.
                        if (callback!=null){
                            callback.onSuccess(token);
                        }
                    }else {
                        Log.i("ShanYanSdkImp", "oneKeyLoginListener token is empty: code = "+ code);
                        SdkLog.logDebug("oneKeyLoginListener token is empty: code = "+ code);
                        loginImpl.notifyUnavailable(callback);
                    }
                }else {
                    Log.i("ShanYanSdkImp", "oneKeyLoginListener result is empty: code = "+ code);
                    SdkLog.logDebug("oneKeyLoginListener result is empty: code = "+ code);
                    loginImpl.notifyUnavailable(callback);
                }
            } else {
                loginImpl.notifyUnavailable(callback);
                Log.i("ShanYanSdkImp", "oneKeyLoginListener invoke: code = " + code + " , result = " + result);
                SdkLog.logDebug("oneKeyLoginListener invoke: code = " + code + " , result = " + result);
            }
        }
        return null;
    }
}
