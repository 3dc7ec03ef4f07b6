/*
 * Forwards calls on a reflected callback proxy to SWMdidSdkImp.makeResult, passing the second
 * argument together with the stored listener and target class.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class SdkResultProxyHandler implements InvocationHandler {

    final SWMdidSdkImp sdkImp;
    final SWMdidSdkImp.MdidErrorListener resultCallback;
    final Class targetClass;

    SdkResultProxyHandler(SWMdidSdkImp sdkImp, SWMdidSdkImp.MdidErrorListener resultCallback, Class targetClass) {
        this.sdkImp = sdkImp;
        this.resultCallback = resultCallback;
        this.targetClass = targetClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        // Only two-argument calls are forwarded; others, including ones with no arguments, return
        // null untouched.
        if (args == null || args.length != 2) return null;

        Object arg = args[1];
        sdkImp.makeResult(resultCallback, targetClass, arg);

        return null;
    }

}
