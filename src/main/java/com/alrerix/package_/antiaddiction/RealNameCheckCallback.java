/*
 * Handles each reply of the current user's remaining-time poll and decides how polling continues.
 * An offline reply stops polling and, if the activity can still show UI, opens a dialog whose
 * button triggers logout. A show reply opens a dialog whose button restarts polling. Any other
 * reply restarts polling at once.
 */
package com.alrerix.package_.antiaddiction;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.in.task.antiaddiction.AntiNetworkExecutor;
import com.alrerix.clogic.in.task.antiaddiction.AntiResponseReturnData;
import com.alrerix.clogic.in.task.antiaddiction.util.RealNamePollingUtil;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.out.ICallback;

/**
 * 用户当前剩余时长的轮询回调
 */
public final class RealNameCheckCallback implements ICallback<String> {

    public final Activity activity;

    public RealNameCheckCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String data) {
        AntiResponseReturnData returnData = AntiNetworkExecutor.gson.fromJson(data, AntiResponseReturnData.class);
        if (returnData == null) {
            return;
        }
        // Offline is checked first, so a reply with both flags set stops polling rather than
        // showing the informational dialog.
        if (returnData.getOffline() == 1) {
            // 需要强制下线退出游戏
            RealNamePollingUtil.getInstance().stopPolling();
            if (activity != null && !activity.isFinishing()) { // 弹框提示, 然后退出登录
                // If the activity is gone, nothing more happens: polling stays stopped and no
                // logout is triggered.
                CustomDialog dialog = new CustomDialog(activity, returnData.getMsg(), "切换账号", true, new LogoutClickListener(this), false);
                dialog.show();
            }
        } else if (returnData.getShow() == 1) { // 弹框提示
            // Without a usable activity the message is dropped, and polling resumes so the next
            // check still runs.
            if (activity == null || activity.isFinishing()) {
                // 不能弹出提示框, 直接重新开启轮询
                RealNamePollingUtil.getInstance().startPolling(1);
            } else {
                CustomDialog dialog = new CustomDialog(activity, returnData.getMsg(), "确定", true, new StartPollingClickListener(this), false);
                dialog.show();
            }
        } else {
            // 正常, 重新开启轮询
            RealNamePollingUtil.getInstance().startPolling(1);
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        Log.i("xqx-test", "checkCurrentUserGameLeftTimePlayable, onNegative: " + bundle.toString());
    }
}
