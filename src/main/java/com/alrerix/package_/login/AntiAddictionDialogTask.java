package com.alrerix.package_.login;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.widget.CustomDialog;

/**
 * Shows the anti-addiction message in a dialog on AlreRix.activity. Dialogs need
 * the UI thread, so AntiAddictionListener posts this task there.
 */
public class AntiAddictionDialogTask implements Runnable {
    public final AntiAddictionListener listener;
    public final String message;
    public final boolean logoutRequired;

    public AntiAddictionDialogTask(AntiAddictionListener listener, String message, boolean logoutRequired) {
        this.listener = listener;
        this.message = message;
        this.logoutRequired = logoutRequired;
    }

    @Override
    public void run() {
        CustomDialog dialog = new CustomDialog(
                this.listener.sdk.activity
                , this.message, "确定", true, new LogoutClickListener(this), false);
        dialog.show();
    }
}
