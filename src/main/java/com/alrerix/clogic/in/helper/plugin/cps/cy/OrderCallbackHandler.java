/*
 * Acts as the invocation handler for a dynamic proxy standing in for an order callback: it reads
 * the code of the single response argument by reflection, then logs success for code 0 or failure
 * with the response message.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class OrderCallbackHandler implements InvocationHandler {
    final SWCyCpsSdkImp sdk;

    OrderCallbackHandler(SWCyCpsSdkImp sdk) {
        this.sdk = sdk;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Calls with any other argument count are ignored and return null.
        if (args.length == 1) {
            Class<?> resBeanClz = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object resBean = args[0];
            int code = (int) resBeanClz.getMethod("getCode").invoke(resBean);
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "order: 下单成功");
            } else {
                String msg = (String) resBeanClz.getMethod("getMsg").invoke(resBean);
                Log.d("SWCyCpsSdkImp", "order: 下单失败，" + msg);
            }
        }
        return null;
    }
}
