/*
 * Click handler for the 同意 button: reports onClick to the dialog's adapter, then dismisses; with
 * no adapter set, the click does nothing.
 */
package com.alrerix.uc.dialog2;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AgreementDialog dialog;

    ConfirmClickListener(AgreementDialog dialog) {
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
