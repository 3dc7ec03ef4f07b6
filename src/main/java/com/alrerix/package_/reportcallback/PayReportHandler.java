/*
 * Proxy handler for the result callback of the com.cy.cpssdk pay call. It logs success when the
 * HttpResBean's getCode is 0. Otherwise it logs getMsg and sends a "pay" ReportApiRequest carrying
 * the stored order details plus the server and role data from the SWPay.
 */
package com.alrerix.package_.reportcallback;

import android.content.Context;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.cy.SWCyCpsSdkImp;
import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.CpsNetworkExecutor;
import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.ReportApiRequest;
import com.alrerix.clogic.out.SWPay;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PayReportHandler implements InvocationHandler {
    public final SWCyCpsSdkImp sdkImp;
    public final Context context;
    public final String orderId;
    /**
     * Kept as a String and passed through unchanged to ReportApiRequest; it is never parsed here.
     */
    public final String payAmount;
    public final String productName;
    /**
     * Source of the server id, role id and role name for the backup report.
     */
    public final SWPay pay;

    public PayReportHandler(SWCyCpsSdkImp sdkImp, Context context, String str, String str2, String str3, SWPay sWPay) {
        this.sdkImp = sdkImp;
        this.context = context;
        this.orderId = str;
        this.payAmount = str2;
        this.productName = str3;
        this.pay = sWPay;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only calls with exactly one argument, the response bean, are handled.
        if (args.length == 1) {
            Class cls = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object res_ = args[0];
            int code = ((Integer) cls.getMethod("getCode", new Class[0]).invoke(res_, new Object[0])).intValue();
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "pay: 充值成功");
            } else {
                Log.d("SWCyCpsSdkImp", "pay: 充值失败，" + ((String) cls.getMethod("getMsg", new Class[0]).invoke(res_, new Object[0])));
                // Server id, role id and role name are read from the SWPay when the failure is
                // reported, not when the handler was built.
                CpsNetworkExecutor.execute(new ReportApiRequest(this.context, "pay", this.orderId, this.payAmount, this.productName, this.pay.getServerId(), this.pay.getRoleId(), this.pay.getRoleName()));
            }
        }
        return null;
    }
}
