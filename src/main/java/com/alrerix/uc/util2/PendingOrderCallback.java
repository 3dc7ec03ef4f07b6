/*
 * Handles the reply to a pending-order query. An empty reply reaches the pay callback as an
 * SWError with code -1. Otherwise each order stored locally is queued for its own status check
 * through OrderQueryTask on the main handler.
 */
package com.alrerix.uc.util2;

import android.text.TextUtils;

import com.alrerix.clogic.user.helper.room.PayEntity;
import com.alrerix.clogic.user.helper.room.SWDatabaseManager;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

import java.util.List;

/**
 * 查询待支付订单
 */
class PendingOrderCallback implements SWCallback<String> {
    PendingOrderCallback(SessionManager outer) {
        this.outer = outer;
    }
    final SessionManager outer;
    @Override
    public void onSuccess(String s) {
        if (TextUtils.isEmpty(s)) {
            if (outer.payCallback != null) {
                SWError swError = new SWError(-1, "没有返回订单");
                outer.payCallback.onFail(swError);
            }
            return;
        }
        //判断本地数据库是否有记录，有记录则逐条延时查询订单结果
        List<PayEntity> all = (List<PayEntity>) (List) SWDatabaseManager.getInstance().getPayDao().queryAll();
        // The reply's content is not parsed; only whether it is empty matters. The local table
        // decides which orders are checked.
        if (all == null || all.size() <= 0) {//本地没有订单，直接返回
            return;
        }
        int size = all.size();
        int delay = 0;
        String orderId;
        for (int i = 0; i < size; i++) {
            PayEntity swPayEntity = all.get(i);
            orderId = swPayEntity.getOrderId();
            // The first check runs after 30 s and each later one 2 s after the previous. For
            // example, three orders are checked at 30, 32 and 34 seconds.
            outer.mainHandler.postDelayed(new OrderQueryTask(this, orderId), 30000 + delay);
            delay += 2000;
        }
    }

    @Override
    public void onFail(SWError swError) {
        if (outer.payCallback != null) {
            outer.payCallback.onFail(swError);
        }
    }
}
