/*
 * Checks the real-name status returned after login. State 0 completes login: the caller gets the
 * user, postLogin runs, the adult flag is cached and the login report is sent. Any other state
 * shows a RealNameDialog, and its RealNameDialogListener later finishes or logs out using this
 * object's fields.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.realname.RealNameReturnData;
import com.alrerix.clogic.in.widget.newrealname.RealNameDialog;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealNameCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final Activity activity;
    public final ICallback callback;
    public final SWUser user;

    public RealNameCallback(AlreRix sdk, Activity activity, ICallback callback, SWUser user) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onPositive(String ret) {
        RealNameReturnData realNameReturnData = NetworkExecutor.gson.fromJson(ret, RealNameReturnData.class);
        // A null parse result returns without calling the caller back at all.
        if (realNameReturnData == null) return;
        if (realNameReturnData.getState() != 0) {
            String username = SharedPreferenceHelper.getUsername(activity);
            int type = 0;
            // Searches the saved accounts, stored as a JSON array in preferences, for the current
            // username's login type. If no entry matches, type stays 0.
            String uinfo = SharedPreferenceHelper.getStringValue(activity, "SW_saving_accounts");
            if (!TextUtils.isEmpty(uinfo)) {
                try {
                    JSONArray jsonArray = new JSONArray(uinfo);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject temp = (JSONObject) jsonArray.get(i);
                        // There is no break, so if the username appears more than once the last
                        // entry's loginType wins.
                        if (temp.optString("username").equals(username)) {
                            type = Integer.parseInt(temp.optString("loginType", "0"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The flag is true only when state is 2 and the saved type is nonzero. For example,
            // state 2 with loginType "3" gives true, while state 1 or loginType "0" gives false.
            RealNameDialog realNameDialog = new RealNameDialog(activity, realNameReturnData.getState() == 2 && type != 0, new RealNameDialogListener(this));
            realNameDialog.show();
            return;
        }
        callback.onPositive(user);
        sdk.postLogin(activity);
        RuntimeCacheHelper.getInstance().setLoginUserIsAdult(realNameReturnData.getAdult() == 1);
        sdk.beforeInternalLoginReport(activity);
    }

    @Override
    public void onNegative(Bundle bundle) {

        // On request failure the error is shown, yet login still completes for the caller. Unlike
        // success, this path sets no adult flag and skips beforeInternalLoginReport.
        ToastUtil.showRawMsg(activity, bundle.getString("errorMessage"));
        callback.onPositive(user);
        sdk.postLogin(activity);
    }
}
