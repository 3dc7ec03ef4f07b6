/*
 * Handles the entry-address reply. It stores the parsed URL config in the session. If a cached
 * user name and token both exist, it shows the auto-login dialog with a TokenLoginCallback.
 * Otherwise it opens the login page with the login, user-centre and pay URLs in a bundle. Any
 * failure is passed on to the caller callback held by the originating LoginRunnable.
 */
package com.alrerix.clogic.in;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.dialog.AutoLoginDialog2;
import com.alrerix.uc.info.UrlConfig;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

/**
 * 内部类：网络参数初始化回调
 * 说明：SDK入口地址接口的成功回调，解析数据并保存，继续登录流程
 */
class NetParamsCallback implements ICallback<String> {
    /**
     * The originating request; its loginRunnable supplies the activity, the SDK and the caller's
     * callback.
     */
    final NetParamsRequest2 request;

    NetParamsCallback(NetParamsRequest2 request) {
        this.request = request;
    }

    /**
     * 入口地址成功
     */
    @Override
    public void onPositive(String result) {
        // 解析入口地址返回的json串
        UrlConfig netParamsReturnData = NetworkManager.gson.fromJson(result, UrlConfig.class);
        // A null parse result ends the login with a failure. Neither the auto-login dialog nor
        // the login page is opened.
        if (netParamsReturnData != null) {
            SdkLog.logDebug("入口地址信息: " + netParamsReturnData.toString());
            // 保存入口地址信息
            SessionManager.getInstance().setNetParamsReturnData(netParamsReturnData);
            // 登录地址，用户中心地址，支付中心地址
            Bundle bundle = new Bundle();
            // The bundle is only used when the login page is opened; the auto-login dialog path
            // never reads it.
            bundle.putString("LoginUrl", netParamsReturnData.getLoginUrl()); // 登录页面地址
            bundle.putString("UserCenterUrl", netParamsReturnData.getCenterUrl()); // 用户中心地址
            bundle.putString("PayCenterUrl", netParamsReturnData.getPayUrl()); // 支付页面地址

            // 有缓存的用户名和token时，弹出自动登录框进行token登录
            String swFlashLoginName = SpUtils.getString(request.loginRunnable.activity, "SwFlashLoginName");
            String SwFlashLoginToken = SpUtils.getString(request.loginRunnable.activity, "SwFlashLoginToken");
            // Both values must be non-empty. A cached name with an empty token, for example, falls
            // through to the normal login page.
            if (!TextUtils.isEmpty(swFlashLoginName) && !TextUtils.isEmpty(SwFlashLoginToken)) {
                AutoLoginDialog2 mAutoLoginDialog = new AutoLoginDialog2(request.loginRunnable.activity, swFlashLoginName, new TokenLoginCallback(this,swFlashLoginName,SwFlashLoginToken));
                mAutoLoginDialog.show();
            } else {
                request.loginRunnable.sdk.openNetActivity(bundle, request.loginRunnable.activity);
            }
        } else {
            // The caller's callback receives a null bundle in this case, not an error bundle.
            onNegative(null);
        }
    }

    /**
     * 入口地址失败
     */
    @Override
    public void onNegative(Bundle error) {
        // With no caller callback set, the failure is dropped without notice.
        if (request.loginRunnable.callback != null) {
            request.loginRunnable.callback.onNegative(error);
        }
    }
}
