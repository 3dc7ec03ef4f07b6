/*
 * Proxy handler that passes a callback's second argument, with the stored listener and result
 * class, to makeResult.
 */
package com.alrerix.package_.oaid;

import com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class MdidResultPairHandler implements InvocationHandler {
    public final SWMdidSdkImp sdkImp;
    public final SWMdidSdkImp.MdidErrorListener listener;
    public final Class resultClass;

    public MdidResultPairHandler(SWMdidSdkImp sdkImp, SWMdidSdkImp.MdidErrorListener listener, Class cls) {
        this.sdkImp = sdkImp;
        this.listener = listener;
        this.resultClass = cls;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Calls with no arguments, or with any count other than two, return null untouched, so
        // args[1] below is always in range.
        if (args == null || args.length != 2) {
            return null;
        }
        this.sdkImp.makeResult(this.listener, this.resultClass, args[1]);
        return null;
    }
}
