/*
 * Handles a proxied payment callback. Reflection reads the code from the single response argument.
 * Code 0 is only logged. Any other code is logged with its message and also reported onward as a
 * pay event, built from the order data captured at construction.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy;

import android.content.Context;
import android.util.Log;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.uc.request.RequestData2;
import com.alrerix.uc.request.RequestExecutor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class PayCallbackHandler implements InvocationHandler {
    final SWCyCpsSdkImp sdk;
    final Context context;
    final String openId;
    final String money;
    final String orderId;
    final SWPay pay;

    /**
     * The context, account, amount, order id and role source are held until the callback fires,
     * because only the failure path needs them to build its report.
     */
    PayCallbackHandler(SWCyCpsSdkImp sdk, Context context, String openId, String money, String orderId, SWPay pay) {
        this.sdk = sdk;
        this.context = context;
        this.openId = openId;
        this.money = money;
        this.orderId = orderId;
        this.pay = pay;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (args.length == 1) {
            Class<?> resBeanClz = Class.forName("com.cy.cpssdk.bean.HttpResBean");
            Object resBean = args[0];
            int code = (int) resBeanClz.getMethod("getCode").invoke(resBean);
            if (code == 0) {
                Log.d("SWCyCpsSdkImp", "pay: 充值成功");
            } else {
                String msg = (String) resBeanClz.getMethod("getMsg").invoke(resBean);
                Log.d("SWCyCpsSdkImp", "pay: 充值失败，" + msg);
                // The report uses the fixed type pay, plus the server id, role id and role name
                // read from the pay object at the moment of failure.
                RequestData2 requestData = new RequestData2(context,
                        "pay", openId, money, orderId,
                        pay.getServerId(), pay.getRoleId(), pay.getRoleName());
                RequestExecutor.send(requestData);
            }
        }
        return null;
    }
}
