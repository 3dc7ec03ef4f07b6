/*
 * Runs on the executor thread 2 seconds after the dialog's onCreate: dismisses the dialog, reports
 * onPositive when a callback exists and shuts the executor down.
 */
package com.alrerix.uc.dialog;

class TimeoutTask implements Runnable{

    final AutoLoginDialog2 dialog;

    TimeoutTask(AutoLoginDialog2 dialog){
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onPositive(null);
        }
        dialog.executor.shutdownNow();
    }
}
