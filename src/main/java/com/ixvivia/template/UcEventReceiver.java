/*
 * Subscriber for the UC game SDK events, with each handler chosen by the event number in its
 * Subscribe annotation. It relays results into state held by SWUCSdk. Init results go to
 * initCallback. Login success starts validation, while login failure goes to okLoginCallback.
 * Logout and account switch go to okLogoutCallback. Payment results go to the pay callback kept in
 * SessionManager. Two handlers end the app.
 */
package com.ixvivia.template;

import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.uc.util2.ProcessUtil;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;

class UcEventReceiver extends SDKEventReceiver {

    private final SWUCSdk sdk;

    UcEventReceiver(SWUCSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * 初始化成功
     */
    @Subscribe(event = 1)
    private void onInitSucc() {
        // These null checks mean that an event arriving while no callback is set is dropped.
        if (sdk.initCallback != null) {
            sdk.initCallback.onPositive(null);
        }
    }

    /**
     * 初始化失败
     *
     * @param msg 状态描述
     */
    @Subscribe(event = 2)
    private void onInitFail(String msg) {
        if (sdk.initCallback != null) {
            Bundle bundle = new Bundle();
            // Failure bundles carry code -1 and errorMessage set to the SDK's string; onLoginFail
            // builds the same shape.
            bundle.putInt("code", -1);
            bundle.putString("errorMessage", msg);
            sdk.initCallback.onNegative(bundle);
        }
    }

    /**
     * 登录成功
     *
     * @param sid Session ID
     */
    @Subscribe(event = 4)
    private void onLoginSucc(String sid) {
        SdkLog.logDebug("onLoginSucc ===> sid = " + sid);
        // The session id is passed as both the second and third argument, together with the
        // activity stored in sdk.act.
        sdk.validateLogin(sdk.act, sid, sid);
    }

    /**
     * 登录失败
     *
     * @param sid 失败描述
     */
    @Subscribe(event = 5)
    private void onLoginFail(String sid) {
        if (sdk.okLoginCallback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", -1);
            bundle.putString("errorMessage", sid);
            sdk.okLoginCallback.onNegative(bundle);
        }
    }

    /**
     * 支付成功
     *
     * @param orderInfo 订单信息
     */
    @Subscribe(event = 7)
    private void onPaySucc(OrderInfo orderInfo) {
        // The pay-page flag is cleared before notifying, so both success and failure leave
        // SessionManager not showing a pay page.
        SessionManager.getInstance().setPayPageShowing(false);
        SWCallback<Void> callback = SessionManager.getInstance().getPayCallback();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * 支付失败
     *
     * @param orderInfo 订单信息
     */
    @Subscribe(event = 8)
    private void onPayFail(OrderInfo orderInfo) {
        SessionManager.getInstance().setPayPageShowing(false);
        SWCallback<Void> callback = SessionManager.getInstance().getPayCallback();
        if (callback != null) {
            // Failure is always reported as code 1 with a fixed message; orderInfo is not
            // inspected.
            callback.onFail(new SWError(1, "充值失败"));
        }
    }

    /**
     * 注销成功
     */
    @Subscribe(event = 13)
    private void onLogoutSucc() {
        SdkLog.logDebug("onLogoutSucc");
        if (sdk.okLogoutCallback != null) {
            sdk.okLogoutCallback.onPositive(null);
        }
    }

    @Subscribe(event = 23)
    private void onLogoutSwitch(String sid) {
        SdkLog.logDebug("onLogoutSwitch");
        if (sdk.okLogoutCallback != null) {
            // An account switch reaches the game exactly like a normal logout: positive with null.
            sdk.okLogoutCallback.onPositive(null);
        }
    }

    @Subscribe(event = 14)
    private void onExitSucc() {
        // Finishes the stored activity, then exits the process with status 0.
        sdk.act.finish();
        System.exit(0);
    }

    /**
     * 结束应用进程
     *
     * @param msg 状态描述
     */
    @Subscribe(event = 15)
    private void onUserCenterOpen(String msg) {
        // Kills the app processes through ProcessUtil, using sdk.act.
        ProcessUtil.killAppProcesses(sdk.act);
    }

    /**
     * @param msg 状态描述
     */
    @Subscribe(event = 16)
    private void onUserCenterClose(String msg) {
    }
}
