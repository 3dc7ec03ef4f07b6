/*
 * Proxy handler that only logs the HttpResBean result of a role-log call under the stored tag.
 * Unlike the other report handlers, a nonzero code sends no backup report.
 */
package com.alrerix.package_.reportcallback;

import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.cy.SWCyCpsSdkImp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RoleLogReportHandler implements InvocationHandler {
    public final SWCyCpsSdkImp sdkImp;
    /**
     * Prefixes both log lines, so the log shows which call each result belongs to.
     */
    public final String tag;

    public RoleLogReportHandler(SWCyCpsSdkImp sdkImp, String str) {
        this.sdkImp = sdkImp;
        this.tag = str;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (args.length == 1) {
            String msg;
            Class<?> cls = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object res_ = args[0];
            int code = ((Integer) cls.getMethod("getCode", new Class[0]).invoke(res_, new Object[0])).intValue();
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", this.tag + ": 角色日志成功");
            } else {
                // getMsg is looked up and invoked only on failure; a code of 0 never calls it.
                msg = (String) cls.getMethod("getMsg", new Class[0]).invoke(res_, new Object[0]);
                Log.d("SWCyCpsSdkImp", this.tag + ": 角色日志失败，" + msg);
            }
        }
        return null;
    }
}
