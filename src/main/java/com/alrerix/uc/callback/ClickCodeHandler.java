/*
 * Routes onClick calls, received through a dynamic proxy, by the String code in their first
 * argument. Some codes make the manager quit(false), one reports onUnavailable, and all other
 * codes and method names are ignored.
 */
package com.alrerix.uc.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class ClickCodeHandler implements InvocationHandler {
    final OneKeyLoginManager owner;
    final LoginCallback callback;

    ClickCodeHandler(OneKeyLoginManager owner, LoginCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();

        /**
         **点击了授权页按钮回调
         */
        if ("onClick".equals(methodName)) {
            String code = (String) args[0];
            // Codes 700000, 700010 and 700011 share one quit(false) branch. 700001 does not quit;
            // it only reports onUnavailable when a callback is set.
            switch (code) {
                case "700000":
                case "700010":
                case "700011":
                    owner.quit(false);
                    break;
                case "700001":
                    if (callback != null) {
                        callback.onUnavailable();
                    }
                    break;
                default:
                    break;
            }
        }

        return null;
    }
}
