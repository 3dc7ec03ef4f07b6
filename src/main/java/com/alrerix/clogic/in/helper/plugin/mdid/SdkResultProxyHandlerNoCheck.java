package com.alrerix.clogic.in.helper.plugin.mdid;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class SdkResultProxyHandlerNoCheck implements InvocationHandler {

    final SWMdidSdkImp sdkImp;
    final SWMdidSdkImp.MdidErrorListener resultCallback;
    final Class targetClass;

    SdkResultProxyHandlerNoCheck(SWMdidSdkImp sdkImp, SWMdidSdkImp.MdidErrorListener resultCallback, Class targetClass) {
        this.sdkImp = sdkImp;
        this.resultCallback = resultCallback;
        this.targetClass = targetClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        // A call with no arguments (null args) is ignored. There is no arity check here, unlike
        // SdkResultProxyHandler: fewer than two arguments throws out of invoke.
        if (args == null) return null;
        Object arg = args[1];
        sdkImp.makeResult(resultCallback, targetClass, arg);

        return null;
    }
}
