/*
 * Turns the gateway SDK's token callbacks, received through a dynamic proxy, into calls on the
 * manager's LoginCallback. Each event's JSON string is parsed by reflection into a TokenRet whose
 * code picks the outcome. Success code 600000 hands the token to onSuccess. A failure hides the
 * login loading, reports either a cancel or unavailability, and then calls quit(true). The
 * manager's callback, authHelperClass and authHelper fields are read at call time, so
 * authHelperClass must be set before a failure arrives.
 */
package com.alrerix.uc.callback;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class TokenCallbackHandler implements InvocationHandler {
    final OneKeyLoginManager owner;

    TokenCallbackHandler(OneKeyLoginManager owner) {
        this.owner = owner;
    }

    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        /**
         **获取Token成功
         */
        if ("onTokenSuccess".equals(methodName)) {
            String s = (String) args[0];
            Class tokenRetClass = Class.forName("com.mobile.auth.gatewayauth.model.TokenRet");
            // fromJson is invoked with a null receiver, so it is used as a static factory that
            // builds the TokenRet from the raw JSON string.
            Method methodFormJson = tokenRetClass.getDeclaredMethod("fromJson", String.class);
            Object tokenRetObj = methodFormJson.invoke(null, s);
            Method getCode = tokenRetClass.getMethod("getCode");
            String getCodeStr = (String) getCode.invoke(tokenRetObj);
            /**
             **唤起授权页成功
             */
            if ("600001".equals(getCodeStr)) {
                Log.i("xqx-test", "唤起授权页成功：" + s);
            }
            /**
             **获取Token成功
             */
            if ("600000".equals(getCodeStr)) {
                Log.i("xqx-test", "获取token成功：" + s);
                Method getToken = tokenRetClass.getMethod("getToken");
                String getTokenStr = (String) getToken.invoke(tokenRetObj);
                Log.i("xqx-test", "获取token ：" + getTokenStr);
                if (owner.callback != null) {
                    owner.callback.onSuccess(getTokenStr);
                }
            }
            /**
             **获取Token失败
             */
        } else if ("onTokenFailed".equals(methodName)) {
            //关闭登录Loading
            Method hideLoginLoading = owner.authHelperClass.getMethod("hideLoginLoading");
            hideLoginLoading.invoke(owner.authHelper);
            String s = (String) args[0];
            Class tokenRetClass = Class.forName("com.mobile.auth.gatewayauth.model.TokenRet");
            Method methodFormJson = tokenRetClass.getDeclaredMethod("fromJson", String.class);
            Object tokenRetObj = methodFormJson.invoke(null, s);
            Method getCode = tokenRetClass.getMethod("getCode");
            // Only 700000 reaches onFailure, and every other failure code reports onUnavailable.
            // In both cases quit(true) follows the callback.
            String getCodeStr = (String) getCode.invoke(tokenRetObj);
            /**
             **用户取消登录
             */
            if ("700000".equals(getCodeStr)) {
                Log.i("xqx-test", "用户取消登录：" + s);
                if (owner.callback != null) {
                    owner.callback.onFailure("用户取消登录");
                }
            } else {
                /**
                 **其他失败
                 */
                if (owner.callback != null) {
                    owner.callback.onUnavailable();
                }
            }
            //关闭授权页面
            owner.quit(true);
        }

        return null;
    }
}
