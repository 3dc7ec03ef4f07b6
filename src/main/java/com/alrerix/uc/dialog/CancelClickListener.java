/*
 * Handles the switch-account button: dismisses the dialog, reports onNegative when a callback
 * exists, stops the timeout executor and clears the session user.
 */
package com.alrerix.uc.dialog;

import android.view.View;

import com.alrerix.uc.util2.SessionManager;

class CancelClickListener implements View.OnClickListener{

    final AutoLoginDialog2 dialog;

    CancelClickListener(AutoLoginDialog2 dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onNegative(null);
        }
        // Shutting down removes a timeout that has not started yet, so it cannot also dismiss the
        // dialog and report onPositive.
        dialog.executor.shutdownNow();
        SessionManager.getInstance().setUser(null);
    }
}
