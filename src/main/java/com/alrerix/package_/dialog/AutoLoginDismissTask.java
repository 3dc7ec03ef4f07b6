/*
 * Runnable that confirms auto-login: it reports a positive null result to the dialog's callback
 * when one is set, then dismisses the dialog.
 */
package com.alrerix.package_.dialog;

import com.alrerix.clogic.in.widget.AutoLoginDialog;

/**
 * 自动登录确认并关闭窗口的Runnable
 */
public class AutoLoginDismissTask implements Runnable {

    public final AutoLoginDialog dialog;

    public AutoLoginDismissTask(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.actionCallback != null) {
            dialog.actionCallback.onPositive(null);
        }
        dialog.dismiss();
    }
}
