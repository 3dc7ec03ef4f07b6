/*
 * Cancel handling for a PermissionDialog: calls its listener's onCancel, then dismisses it, and
 * ignores the click when no listener is set.
 */
package com.alrerix.uc.dialog2;

import android.view.View;

class CancelClickDelegate implements View.OnClickListener {
    final PermissionDialog dialog;

    CancelClickDelegate (PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(v);
            dialog.dismiss();
        }
    }
}
