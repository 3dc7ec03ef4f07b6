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

        // There is no arity check here, unlike SdkResultProxyHandler: fewer than two arguments, or
        // null args, throws out of invoke.
        Object arg = args[1];
        sdkImp.makeResult(resultCallback, targetClass, arg);

        return null;
    }
}
