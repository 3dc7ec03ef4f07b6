/*
 * Handles the server reply to a real-name submission from RealNameDialog2. On success the JSON
 * body is parsed into RealNameInfo and the adult flag is stored in the session. The listener is
 * then told the dialog closed and the dialog is dismissed. On failure the bundle's error message
 * is shown as a toast.
 */
package com.alrerix.uc.realname2;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.realname.RealNameInfo;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.ToastUtils;

class RealNameCallback implements ICallback<String> {

    final RealNameDialog2 dialog;

    RealNameCallback(RealNameDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPositive(String response) {
        RealNameInfo realNameReturnData = NetworkManager.gson.fromJson(response, RealNameInfo.class);
        if (realNameReturnData != null) {
            // An adult value of exactly 1 marks the session as adult-verified; a null parse result
            // skips this block and leaves the dialog open.
            SessionManager.getInstance().setAdultVerified(realNameReturnData.getAdult() == 1);
            dialog.actionListener.onClosed();
            dialog.dismiss();
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // Shows no toast when there is no activity or no error bundle.
        if (null == dialog.activity || bundle == null) return;
        ToastUtils.showToast(dialog.activity, bundle.getString("errorMessage"));
    }
}
