/*
 * Turns each listener call on a reflection proxy into a single makeResult call on the
 * SWMdidSdkImp. That call gets the error listener and target class given at construction, plus the
 * call's final argument. The handler always returns null.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Listener handler for the 1.0.26 path (certificate init). The supplier is the callback's last
 * argument, whether the callback passes it alone or after the support flag.
 */
class SdkResultProxyHandlerWithCert implements InvocationHandler {

    final SWMdidSdkImp sdkImp;
    final SWMdidSdkImp.MdidErrorListener resultCallback;
    final Class targetClass;

    SdkResultProxyHandlerWithCert(SWMdidSdkImp sdkImp, SWMdidSdkImp.MdidErrorListener resultCallback, Class targetClass) {
        this.sdkImp = sdkImp;
        this.resultCallback = resultCallback;
        this.targetClass = targetClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        // A call with no arguments is ignored, and makeResult is not reached.
        if (args == null || args.length == 0) return null;

        // For a callback (true, supplier), args has length 2 and index 1 is taken. For (supplier)
        // alone, index 0 is taken.
        Object arg = args[args.length - 1];
        sdkImp.makeResult(resultCallback, targetClass, arg);

        return null;
    }

}
