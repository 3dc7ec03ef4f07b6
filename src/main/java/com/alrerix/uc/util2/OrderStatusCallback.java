/*
 * Handles the server's reply to one order-status query. The JSON is parsed into
 * PayStatusNewResponse, and status 2 counts as paid. A paid order that is still stored locally has
 * each delayed ad report posted as a ReportTask on the session's main handler, and is reported
 * through the CPS SDK. A paid order is then removed from the local database, and the pay callback
 * is told of success unless the session has logged out. Any other status either schedules a
 * RetryPollTask, when autoRetry is false, or deletes the order, when it is true.
 */
package com.alrerix.uc.util2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.CpsSdkLoader;
import com.alrerix.clogic.user.helper.room.PayEntity;
import com.alrerix.clogic.user.helper.room.SWDatabaseManager;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.statusreport.PayStatusNewResponse;
import com.alrerix.uc.statusreport.ReportDelay2;

import java.util.List;

/**
 * 轮询订单状态回调
 */
class OrderStatusCallback implements ICallback<String> {
    OrderStatusCallback(SessionManager owner, String orderId, boolean autoRetry) {
        this.owner = owner;
        this.orderId = orderId;
        this.autoRetry = autoRetry;
    }

    final SessionManager owner;
    final String orderId;
    final boolean autoRetry;

    @Override
    public void onPositive(String s) {
        // Gson returns null for a null or empty reply, and then nothing is retried or deleted.
        PayStatusNewResponse pxxOrderStatusReturnData = NetworkManager.gson.fromJson(s, PayStatusNewResponse.class);
        if (pxxOrderStatusReturnData == null) {
            return;
        }
        if (pxxOrderStatusReturnData.getStatus() == 2) {
            //完成支付
            PayEntity payRecord = SWDatabaseManager.getInstance().getPayDao().queryByOrderId(orderId);
            // Without a local record, no ad or CPS report is made, but the order is still deleted
            // and success still reaches the pay callback.
            if (payRecord != null) {
                //支付成功，根据回调类型上报订单
                String price = pxxOrderStatusReturnData.getPrice();
                List<ReportDelay2> report = (List<ReportDelay2>) (List) pxxOrderStatusReturnData.parseReportDelays();

                if (report != null && report.size() > 0) {
                    int size = report.size();
                    for (int i = 0; i < size; i++) {
                        ReportDelay2 reportDelay = (ReportDelay2) (Object) report.get(i);
                        if (reportDelay != null) {
                            // getDelay is in seconds and is multiplied as a long. For example, a
                            // delay of 3 posts the report 3000 ms later.
                            owner.mainHandler.postDelayed(new ReportTask(this, reportDelay), reportDelay.getDelay() * 1000L);
                        }
                    }
                } else {
                    Log.i("xqx-test", "report is empty");
                    SdkLog.logDebug("report is empty");
                }

                //支付回调成功才删除
                owner.deleteOrderFromDb(orderId);

                owner.pay.setChannel(pxxOrderStatusReturnData.getPayType());
                String payTime = pxxOrderStatusReturnData.getPayTime();
                // The server's price is used first, and the stored price only when the reply's
                // price is null or empty.
                if (TextUtils.isEmpty(price)) {
                    price = payRecord.getPrice();
                }
                CpsSdkLoader.getTargetSdk()
                        .payWithTime(owner.pay.getContext(), owner.pay, orderId, price, payTime);
            }

            //删除支付订单
            owner.deleteOrderFromDb(orderId);
            // After logout, the order is already deleted, but the pay callback is not told.
            if (owner.loggedOut) {
                return;
            }

            if (owner.payCallback != null) {
                owner.payCallback.onSuccess(null);
            }

            return;
        }

        // 300_000 ms is five minutes. RetryPollTask then queries the same order again with
        // autoRetry true.
        if (!autoRetry) {
            //自动轮询，5分钟后再次查询
            owner.mainHandler.postDelayed(new RetryPollTask(this), 300_000);
        } else {
            //删除支付订单
            owner.deleteOrderFromDb(orderId);

            if (owner.loggedOut) {
                return;
            }

        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // A toast needs a context. The text shown is the Bundle's errorMessage value.
        if (owner.pay.getContext() != null && bundle != null) {
            ToastUtils.showToast(owner.pay.getContext(), bundle.getString("errorMessage"));
        }
    }
}
