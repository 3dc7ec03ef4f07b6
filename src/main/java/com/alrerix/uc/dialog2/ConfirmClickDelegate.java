/*
 * Confirm handling for a PermissionDialog: calls its listener's onClick, then dismisses it, and
 * ignores the click when no listener is set.
 */
package com.alrerix.uc.dialog2;

import android.view.View;

class ConfirmClickDelegate implements View.OnClickListener {
    final PermissionDialog dialog;

    ConfirmClickDelegate(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onClick(v);
            dialog.dismiss();
        }
    }
}
