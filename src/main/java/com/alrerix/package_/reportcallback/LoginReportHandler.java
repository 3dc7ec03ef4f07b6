/*
 * Proxy handler for the result callback of the com.cy.cpssdk login call. It reads getCode from the
 * HttpResBean argument by reflection and logs success on 0. On any other code it logs getMsg and
 * sends a "login" ReportApiRequest through CpsNetworkExecutor.
 */
package com.alrerix.package_.reportcallback;

import android.app.Activity;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.cy.SWCyCpsSdkImp;
import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.CpsNetworkExecutor;
import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.ReportApiRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class LoginReportHandler implements InvocationHandler {
    public final SWCyCpsSdkImp sdkImp;
    public final Activity activity;
    /**
     * Carried into the backup request on failure and used for nothing else.
     */
    public final String reportParam;

    public LoginReportHandler(SWCyCpsSdkImp sdkImp, Activity activity, String str) {
        this.sdkImp = sdkImp;
        this.activity = activity;
        this.reportParam = str;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Handles only single-argument calls; any other call returns null with nothing logged or
        // reported.
        if (args.length == 1) {
            Class cls = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object res_ = args[0];
            // Both getters are looked up by name on HttpResBean, so renaming either in that
            // library makes getMethod throw.
            int code = ((Integer) cls.getMethod("getCode", new Class[0]).invoke(res_, new Object[0])).intValue();
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "login: 登录成功");
            } else {
                Log.d("SWCyCpsSdkImp", "login: 登录失败，" + ((String) cls.getMethod("getMsg", new Class[0]).invoke(res_, new Object[0])));
                CpsNetworkExecutor.execute(new ReportApiRequest(this.activity, "login", this.reportParam));
            }
        }
        return null;
    }
}
