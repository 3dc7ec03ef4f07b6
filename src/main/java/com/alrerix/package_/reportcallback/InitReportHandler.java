/*
 * Proxy handler for the result callback of the com.cy.cpssdk init call. It reads the HttpResBean
 * argument by reflection and logs success when getCode returns 0. Otherwise it logs getMsg and
 * hands an "init" ReportApiRequest, built from the activity and the stored parameter, to
 * CpsNetworkExecutor.
 */
package com.alrerix.package_.reportcallback;

import android.app.Activity;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.cy.SWCyCpsSdkImp;
import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.CpsNetworkExecutor;
import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.ReportApiRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class InitReportHandler implements InvocationHandler {
    public final SWCyCpsSdkImp sdkImp;
    public final Activity activity;
    /**
     * Passed unchanged into the backup ReportApiRequest; it is not read anywhere else.
     */
    public final String reportParam;

    public InitReportHandler(SWCyCpsSdkImp sdkImp, Activity activity, String str) {
        this.sdkImp = sdkImp;
        this.activity = activity;
        this.reportParam = str;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only calls with exactly one argument, the response bean, are handled; any other call
        // returns null without logging or reporting.
        if (args.length == 1) {
            Class cls = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object res_ = args[0];
            // getCode's Integer is unboxed; 0 takes the success branch, and every other value,
            // negative included, counts as failure.
            int code = ((Integer) cls.getMethod("getCode", new Class[0]).invoke(res_, new Object[0])).intValue();
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "init: 初始化成功");
            } else {
                Log.d("SWCyCpsSdkImp", "init: 初始化失败，" + ((String) cls.getMethod("getMsg", new Class[0]).invoke(res_, new Object[0])));
                // report the failed init through the backup API
                CpsNetworkExecutor.execute(new ReportApiRequest(this.activity, "init", this.reportParam));
            }
        }
        return null;
    }
}
