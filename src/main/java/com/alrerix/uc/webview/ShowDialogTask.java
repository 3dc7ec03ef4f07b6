/*
 * Shows the controller's loading dialog and arms a ten-second timeout. The dialog is created on
 * first use with the controller's cancelable setting.
 */
package com.alrerix.uc.webview;

import com.alrerix.uc.util2.SdkLog;

public class ShowDialogTask implements Runnable {

    public final DialogController dialogHolder;

    public ShowDialogTask(DialogController dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        if (DialogController.getDialog(dialogHolder) == null) {
            DialogController.setDialog(dialogHolder,
                    dialogHolder.new LoadingDialog(DialogController.getContext(dialogHolder)));
            // The cancelable setting is applied only at creation; later runs reuse the dialog
            // without reading the setting again.
            DialogController.getDialog(dialogHolder).setCancelable(DialogController.isCancelable(dialogHolder));
        }

        try {
            if (!DialogController.getDialog(dialogHolder).isShowing()) {
                DialogController.getDialog(dialogHolder).show();
                // schedule the timeout message
                DialogController.getHandler(dialogHolder).sendEmptyMessageDelayed(1, 10000L);
            }
        } catch (Exception ex) {
            SdkLog.logException(ex);
        }
    }
}
