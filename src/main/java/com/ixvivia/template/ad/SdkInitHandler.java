/*
 * Receives the SDK's init result through a dynamic proxy and records it on SWUCAdImpl: success
 * sets isUcInitState true, fail sets it false and logs the message of the Throwable passed as the
 * first argument.
 */
package com.ixvivia.template.ad;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class SdkInitHandler implements InvocationHandler {

    final SWUCAdImpl adImpl;

    SdkInitHandler(SWUCAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals("success")) {
            adImpl.isUcInitState = true;
            adImpl.printStr("UC广告初始化成功");
        } else if (method.getName().equals("fail")) {
            adImpl.isUcInitState = false;
            Throwable throwable = (Throwable) args[0];
            adImpl.printStr("UC初始化失败：" + throwable.getMessage());
        }
        return null;
    }
}
