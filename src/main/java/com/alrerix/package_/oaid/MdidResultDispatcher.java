package com.alrerix.package_.oaid;

import com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Proxy handler that takes the result out of a callback. It passes the result, with the listener
 * and result class, to makeResult.
 */
public class MdidResultDispatcher implements InvocationHandler {
    public final SWMdidSdkImp sdkImp;
    public final SWMdidSdkImp.MdidErrorListener listener;
    public final Class resultClass;

    public MdidResultDispatcher(SWMdidSdkImp sdkImp, SWMdidSdkImp.MdidErrorListener listener, Class cls) {
        this.sdkImp = sdkImp;
        this.listener = listener;
        this.resultClass = cls;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Calls with no arguments or more than two pass nothing on. A null result is dropped as
        // well.
        if (args != null && args.length > 0) {
            // the result object is the only argument, or the second of two
            Object result = null;
            if (args.length == 1) {
                result = args[0];
            } else if (args.length == 2) {
                result = args[1];
            }
            if (result != null) {
                this.sdkImp.makeResult(this.listener, this.resultClass, result);
            }
        }
        return null;
    }
}
