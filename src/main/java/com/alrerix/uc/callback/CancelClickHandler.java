/*
 * Handles calls made through a dynamic proxy. An onClick call makes the owner run quit(false) and
 * then reports onUnavailable when a callback is set; any other method is ignored and returns null.
 */
package com.alrerix.uc.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class CancelClickHandler implements InvocationHandler {
    final OneKeyLogin owner;
    final LoginCallback callback;

    CancelClickHandler(OneKeyLogin owner, LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();

        /**
         **点击回调
         */
        if ("onClick".equals(methodName)) {
            // quit runs first, so the owner has finished quitting before onUnavailable is
            // reported.
            owner.quit(false);
            if (callback != null) {
                callback.onUnavailable();
            }
        }

        return null;
    }
}
