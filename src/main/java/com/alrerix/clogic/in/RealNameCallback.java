/*
 * Checks the real-name reply after login. If verification is needed, it shows RealNameDialog2, and
 * RealNameDialogListener finishes the login when the dialog closes. Otherwise it reports the user
 * to the caller, finishes login, stores the adult flag and calls checkAdultAndShow. A failed
 * request shows the error as a toast and still reports the user and finishes login.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.realname2.RealNameDialog2;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.realname.RealNameInfo;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.util2.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部类：实名认证信息回调
 * 说明：认证接口执行成功，解析数据，判断是否需要认证，并保存认证状态是否成年
 */
class RealNameCallback implements ICallback<String> {
    final AlreRix sdk;
    final Activity activity;
    final ICallback callback;
    final SWUser user;

    RealNameCallback(AlreRix sdk, Activity activity, ICallback callback, SWUser user) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onPositive(String result) {
        RealNameInfo realNameReturnData = NetworkManager.gson.fromJson(result, RealNameInfo.class);
        if(null != realNameReturnData){
            int state = realNameReturnData.getState(); // 是否需要实名认证
            // A non-zero state means verification is required. The dialog's boolean is true only
            // for state 2 with a saved non-zero loginType. For example, state 2 with loginType 1
            // gives true, while state 1 gives false.
            if (state != 0){ // 需要实名认证
                String username = SpUtils.getUsername(activity);
                String saveAccounts = SpUtils.getString(activity, "SW_saving_accounts");
                int loginType = 0; // 登录类型
                // The loginType comes from the saved-accounts JSON array by matching each entry's
                // username to the current one. The last match wins, and with no match or no saved
                // list it stays 0.
                if(!TextUtils.isEmpty(saveAccounts)){
                    try{
                        JSONArray args = new JSONArray(saveAccounts);
                        for (int i = 0; i < args.length(); i++) {
                            JSONObject object = (JSONObject) args.get(i);
                            String userName = object.optString("username");
                            // optString returns "" for a missing key, so userName is never null
                            // here.
                            if(userName.equals(username)){
                                String loginTypeStr = object.optString("loginType", "0");
                                loginType = Integer.parseInt(loginTypeStr); // 获取保存的登录类型
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
                // 未实名认证的弹框显示，实名状态为2且登录类型不为0时传入true
                new RealNameDialog2(activity, state == 2 && loginType != 0, new RealNameDialogListener(this)).show();
            } else {
                // 无需认证，直接通知登陆成功
                callback.onPositive(user);
                // The caller is told of success before finishLogin. The adult flag is stored in
                // the session before checkAdultAndShow runs, so that call sees the fresh value.
                sdk.finishLogin(activity);
                // 保存是否成年
                SessionManager.getInstance().setAdultVerified(realNameReturnData.getAdult() == 1); // 是否为成年
                sdk.checkAdultAndShow(activity); // 显示悬浮球
            }
        }
    }

    @Override
    public void onNegative(Bundle error) {
        // The request failure is only shown as a toast. The user is still reported as logged in
        // and login is finished.
        ToastUtils.showToast(activity, error.getString("errorMessage"));
        callback.onPositive(user);
        sdk.finishLogin(activity);
    }
}
