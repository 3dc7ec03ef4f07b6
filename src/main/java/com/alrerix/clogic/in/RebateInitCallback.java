/*
 * Parses the rebate-parameter reply and stores the switch state as an int in the session. It keeps
 * the reply's hid only when the status is "1". next always runs last, on success and on failure,
 * so the caller's chain continues either way.
 */
package com.alrerix.clogic.in;

import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.clogic.in.task.rebateparams.RebateParamsReturnData;
import com.alrerix.uc.util2.SessionManager;

/**
 * 内部类：返利参数初始化回调
 * 说明：返利初始参数执行成功，解析数据并保存，初始化返利功能
 */
class RebateInitCallback implements ICallback<String> {
    final AlreRix sdk;
    final Runnable next;

    RebateInitCallback(AlreRix sdk, Runnable next) {
        this.sdk = sdk;
        this.next = next;
    }

    /**
     * 请求成功
     */
    @Override
    public void onPositive(String result) {
        RebateParamsReturnData rebateParamsReturnData = NetworkManager.gson.fromJson(result, RebateParamsReturnData.class);
        // A reply that parses to null gives a null status, which ends up in the logged
        // NumberFormatException case below.
        String status = rebateParamsReturnData == null ? null : rebateParamsReturnData.getRebateStatus(); // "1":开关开启，其余为关闭
        try {
            // parseInt throws NumberFormatException for null or non-numeric text, for example
            // "abc". That case is only logged, and the stored enabled value is left unchanged.
            SessionManager.getInstance().setRebateEnabled(Integer.parseInt(status)); // 开关状态
        } catch (NumberFormatException e) {
            Log.i("xqx-test", "rebate init status is not numeric, status=" + status);
        }
        // Only "1" turns rebate on and stores the reply's hid. Any other value clears hid
        // and marks rebate inactive.
        if ("1".equals(status)) { // 返利开启
            // The reply object is non-null here, because status was read from it to equal "1".
            SessionManager.getInstance().setHid(rebateParamsReturnData.getHid());
        } else { // 返利关闭
            SessionManager.getInstance().setHid("");
            SessionManager.getInstance().setRebateActive(false);
        }
        // Runs after the session is updated, so the next step sees the new rebate state.
        next.run();
    }

    /**
     * 请求失败
     */
    @Override
    public void onNegative(Bundle errorMessage) {
        // A null error bundle skips the log but still continues to next.
        if (errorMessage != null) {
            String errorTip = errorMessage.getString("errorMessage", "");
            Log.i("xqx-test", "rebate init is onNegative , and errorMessage=" + errorTip);
        }
        next.run();
    }
}
