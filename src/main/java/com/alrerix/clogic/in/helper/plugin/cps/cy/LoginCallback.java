/*
 * Handles the result callback of the reflected login report. The dynamic proxy built in
 * SWCyCpsSdkImp.login sends each listener call here. On a single argument it reads the code from
 * the result bean by reflection. On a nonzero code it logs the message and sends a fallback
 * "login" request through RequestExecutor.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.app.Activity;
import android.util.Log;

import com.alrerix.uc.request.RequestData2;
import com.alrerix.uc.request.RequestExecutor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class LoginCallback implements InvocationHandler {
    final SWCyCpsSdkImp owner;
    final Activity activity;
    final String userId;

    LoginCallback(SWCyCpsSdkImp owner, Activity activity, String userId) {
        this.owner = owner;
        this.activity = activity;
        this.userId = userId;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only single-argument calls are handled, and every call returns null. The argument must
        // be an instance of the class loaded by name, or the reflected getter throws.
        if (args.length == 1) {
            Class resBeanClz = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object resBean = args[0];
            Method getter = resBeanClz.getMethod("getCode");
            // A code of 0 is treated as success and only logged. Any other value triggers the
            // fallback request.
            int code = ((Integer) getter.invoke(resBean)).intValue();
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "login: 登录成功");
            } else {
                getter = resBeanClz.getMethod("getMsg");
                String msg = (String) getter.invoke(resBean);
                Log.d("SWCyCpsSdkImp", "login: 登录失败，" + msg);
                RequestExecutor.send(new RequestData2(this.activity, "login", this.userId));
            }
        }
        return null;
    }
}
