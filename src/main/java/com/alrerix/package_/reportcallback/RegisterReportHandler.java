/*
 * Proxy handler for the result callback of the com.cy.cpssdk register call. It logs success when
 * the HttpResBean's getCode returns 0. Otherwise it logs getMsg and sends a backup
 * ReportApiRequest typed "reg" through CpsNetworkExecutor.
 */
package com.alrerix.package_.reportcallback;

import android.app.Activity;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.cy.SWCyCpsSdkImp;
import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.CpsNetworkExecutor;
import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.ReportApiRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RegisterReportHandler implements InvocationHandler {
    public final SWCyCpsSdkImp sdkImp;
    public final Activity activity;
    /**
     * Passed unchanged to the backup request, the only place it is used.
     */
    public final String reportParam;

    public RegisterReportHandler(SWCyCpsSdkImp sdkImp, Activity activity, String str) {
        this.sdkImp = sdkImp;
        this.activity = activity;
        this.reportParam = str;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only single-argument calls carry a response bean; any other call returns null untouched.
        if (args.length == 1) {
            Class cls = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object res_ = args[0];
            int code = ((Integer) cls.getMethod("getCode", new Class[0]).invoke(res_, new Object[0])).intValue();
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "register: 注册成功");
            } else {
                Log.d("SWCyCpsSdkImp", "register: 注册失败，" + ((String) cls.getMethod("getMsg", new Class[0]).invoke(res_, new Object[0])));
                // The type string here is "reg", unlike the "init" and "login" used by the
                // matching handlers.
                CpsNetworkExecutor.execute(new ReportApiRequest(this.activity, "reg", this.reportParam));
            }
        }
        return null;
    }
}
