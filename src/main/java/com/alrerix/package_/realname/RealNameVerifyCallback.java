/*
 * Callback for the real-name verification request. A success response is parsed as JSON into
 * RealNameReturnData, the adult flag is stored in the runtime cache, and the dialog listener is
 * told the flow is done before the dialog closes. A failure shows the bundle's error message as a
 * toast.
 */
package com.alrerix.package_.realname;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.realname.RealNameReturnData;
import com.alrerix.clogic.in.widget.newrealname.RealNameDialog;
import com.alrerix.clogic.out.ICallback;

public class RealNameVerifyCallback implements ICallback<String> {

    public final RealNameDialog dialog;

    public RealNameVerifyCallback(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPositive(String response) {
        RealNameReturnData data = NetworkExecutor.gson.fromJson(response, RealNameReturnData.class);
        // Gson returns null for a null or empty response, and in that case nothing happens and the
        // dialog stays open.
        if (data != null) {
            // Only an adult value of exactly 1 marks the user as adult; 0 or any other number
            // stores false.
            RuntimeCacheHelper.getInstance().setLoginUserIsAdult(data.getAdult() == 1);
            dialog.actionListener.onRealNameDone();
            dialog.dismiss();
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // Both checks guard the toast, so a failure without a bundle or activity is silent.
        if (dialog.activity != null && bundle != null){
            ToastUtil.showRawMsg(dialog.activity, bundle.getString("errorMessage"));
        }
    }
}
