/*
 * Handles the remaining-time result requested by PollingManager.checkIndex. An offline result
 * stops polling and shows a dialog whose button runs the login callback. A show result opens a
 * warning whose confirm button starts polling. Any other result starts polling at once, so polling
 * waits while a warning dialog is open.
 */
package com.alrerix.uc.polling;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.anti.DisplayConfig;
import com.alrerix.uc.anti.RequestHelper;
import com.alrerix.uc.dialog.CustomDialog2;

final class IndexCheckCallback implements ICallback<String> {
    final Activity activity;

    IndexCheckCallback(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onPositive(String jsonStr) {
        DisplayConfig antiResponseReturnData = RequestHelper.gson.fromJson(jsonStr, DisplayConfig.class);
        // A null parse result ends the chain here, so polling never starts.
        if (antiResponseReturnData == null) {
            return;
        }
        if (antiResponseReturnData.getOffline() == 1) {
            PollingManager.getInstance().stop();
            // A finishing or missing activity skips the dialog, and polling stays stopped either
            // way.
            if (activity != null && !activity.isFinishing()) {
                CustomDialog2 antiWarningDialog = new CustomDialog2(activity, antiResponseReturnData.getMsg(),
                        "切换账号",
                        true,
                        new SwitchAccountClickListener(this),
                        false);
                antiWarningDialog.show();
            }
            return;
        }
        int show = antiResponseReturnData.getShow();
        if (show == 1) {
            // With no usable activity no dialog can be shown, so polling starts directly instead
            // of waiting for a confirm click.
            if (activity == null || activity.isFinishing()) {
                PollingManager.getInstance().start(1);
            } else {
                CustomDialog2 antiWarningDialog = new CustomDialog2(activity, antiResponseReturnData.getMsg(),
                        "确定",
                        true,
                        new ConfirmClickListener(this),
                        false);
                antiWarningDialog.show();
            }
        } else {
            PollingManager.getInstance().start(1);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // A failed request is only logged, so polling is not started on this path.
        Log.i("sdk-test", "checkCurrentUserGameLeftTimePlayable, onNegative: " + bundle.toString());

    }
}
