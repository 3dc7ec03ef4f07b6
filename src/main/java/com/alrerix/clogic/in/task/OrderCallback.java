package com.alrerix.clogic.in.task;

import android.os.Bundle;

import com.alrerix.clogic.user.helper.room.PayEntity;
import com.alrerix.clogic.user.helper.room.SWDatabaseManager;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.clogic.in.task.pxx.order.PxxOrderReturnData;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.ToastUtils;

final class OrderCallback implements ICallback<String> {
    final SWPxxActivity activity;

    OrderCallback(SWPxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String json) {
        PxxOrderReturnData data = NetworkManager.gson.fromJson(json, PxxOrderReturnData.class);

        if (data == null) {
            ToastUtils.showToast(activity, "下单返回数据有误");
            return;
        }

        activity.orderId = data.getCno();
        activity.paid = true;
        activity.webView.loadUrl(data.getUrl());

        // 持久化支付订单
        PayEntity entity = new PayEntity();
        SWUser swUser = SessionManager.getInstance().getUser();
        if(swUser!=null) {
            entity.setUserId(swUser.getUserId());
            entity.setOrderId(activity.orderId);
            entity.setPrice(data.getPrice());
            entity.setPayType(data.getPayType());
            SWDatabaseManager.getInstance().getPayDao().insert(entity);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        if (bundle != null) {
            ToastUtils.showToast(activity, bundle.getString("errorMessage"));
        }
    }
}
