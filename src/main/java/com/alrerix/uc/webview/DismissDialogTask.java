/*
 * Dismisses the controller's dialog if it is showing. It first removes the pending timeout message
 * so the timeout does not fire after the dismissal.
 */
package com.alrerix.uc.webview;

import com.alrerix.uc.util2.SdkLog;

public class DismissDialogTask implements Runnable {

    public final DialogController dialogHolder;

    public DismissDialogTask(DialogController dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        if (DialogController.getDialog(dialogHolder) != null && DialogController.getDialog(dialogHolder).isShowing()) {
            try {
                // Message code 1 is the timeout that ShowDialogTask schedules.
                DialogController.getHandler(dialogHolder).removeMessages(1);
                DialogController.getDialog(dialogHolder).dismiss();
            } catch (Exception ex) {
                SdkLog.logException(ex);
            }
        }
    }
}
