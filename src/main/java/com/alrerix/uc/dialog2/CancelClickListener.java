/*
 * Click handler for the 暂不使用 button: reports onCancel to the dialog's adapter, then dismisses;
 * with no adapter set, the click does nothing.
 */
package com.alrerix.uc.dialog2;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AgreementDialog dialog;

    CancelClickListener(AgreementDialog dialog) {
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
