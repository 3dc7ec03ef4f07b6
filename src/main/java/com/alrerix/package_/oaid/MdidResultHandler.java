package com.alrerix.package_.oaid;

import com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards the second argument. A call with no arguments is ignored; any other proxied call must
 * carry at least two arguments, or args[1] throws.
 */
public class MdidResultHandler implements InvocationHandler {
    public final SWMdidSdkImp sdkImp;
    public final SWMdidSdkImp.MdidErrorListener listener;
    public final Class resultClass;

    public MdidResultHandler(SWMdidSdkImp sdkImp, SWMdidSdkImp.MdidErrorListener listener, Class cls) {
        this.sdkImp = sdkImp;
        this.listener = listener;
        this.resultClass = cls;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (args == null) {
            return null;
        }
        this.sdkImp.makeResult(this.listener, this.resultClass, args[1]);
        return null;
    }
}
