package com.alrerix.clogic.in;

import android.app.Activity;
import android.view.View;

import com.alrerix.uc.dialog.ExitDialog;
import com.alrerix.uc.util2.ProcessUtil;
import com.alrerix.uc.util2.SessionManager;

class ConfirmClickListener extends ExitDialog.ExitActionAdapter {

    final AlreRix sdk;
    final Activity activity;

    ConfirmClickListener(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    /**
     * The socket manager is told of the confirm before all app processes are killed, so it must
     * come first.
     */
    @Override
    public void onClick(View v) {
        // 有已设置的监听时先通知确认
        if (SessionManager.getInstance().getSocketManager() != null) {
            SessionManager.getInstance().getSocketManager().disconnect();
        }
        // 杀死所有进程(退出游戏)
        ProcessUtil.killAppProcesses(activity);
    }

}
