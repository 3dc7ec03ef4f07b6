/*
 * Handles a proxied role-log callback by reading the code of the single response argument through
 * reflection, then logging success for code 0 or failure with the response message.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class RoleLogHandler implements InvocationHandler {
    final SWCyCpsSdkImp sdk;
    final String tag;

    /**
     * The tag is put before each log line, so results of different role events sharing this
     * handler class can be told apart.
     */
    RoleLogHandler(SWCyCpsSdkImp sdk, String tag) {
        this.sdk = sdk;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (args.length == 1) {
            Class<?> resBeanClz = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object resBean = args[0];
            int code = (int) resBeanClz.getMethod("getCode").invoke(resBean);
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "" + tag+ ": 角色日志成功");
            } else {
                String msg = (String) resBeanClz.getMethod("getMsg").invoke(resBean);
                Log.d("SWCyCpsSdkImp", "" + tag + ": 角色日志失败，" + msg);
            }
        }
        return null;
    }
}
