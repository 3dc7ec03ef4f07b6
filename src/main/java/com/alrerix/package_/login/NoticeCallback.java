/*
 * Handles the notice response that follows the force-update check. The JSON is parsed into
 * NoticeReturnData, and a dialog appears only for a real notice. The dialog's confirm action,
 * NoticeClickListener, reads this object's sdk, activity and callback to resume login.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.notice.NoticeReturnData;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.out.ICallback;

/**
 * Every outcome ends in AlreRix.startLogin, either at once or after the notice dialog is confirmed.
 */
public class NoticeCallback implements ICallback<String> {
    public final AlreRix sdk;
    public final Activity activity;
    public final ICallback callback;

    public NoticeCallback(AlreRix sdk, Activity activity, ICallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPositive(String results) {
        NoticeReturnData data = NetworkExecutor.gson.fromJson(results, NoticeReturnData.class);
        // All three checks must pass; e.g. hasNotice "1" with empty content skips the dialog and
        // logs in directly.
        if (data != null && "1".equals(data.getHasNotice()) && !TextUtils.isEmpty(data.getContent())) {
            CustomDialog dialog = new CustomDialog(this.activity, data.getContent()
                    , "确定", new NoticeClickListener(this), new boolean[]{false});
            // startLogin is deferred until the dialog's confirm action, so login waits for the
            // user.
            dialog.show();
        } else {
            this.sdk.startLogin(this.activity, this.callback);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // A failed notice request is only logged, and login proceeds as if there were no notice.
        Log.i("xqx-test", "onNegative: notice --> " + bundle.getString("errorMessage"));
        this.sdk.startLogin(this.activity, this.callback);
    }
}
