/*
 * Confirm-button click handler for an InfoDialog. It forwards the click to actionListener.onClick
 * and then dismisses the dialog. If no listener is set, the dialog stays open.
 */
package com.alrerix.package_.clicklisteners;

import android.view.View;

import com.alrerix.clogic.in.widget.dialog.InfoDialog;

public class InfoDialogConfirmListener implements View.OnClickListener {

    public final InfoDialog dialog;

    public InfoDialogConfirmListener(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.actionListener != null) {
            dialog.actionListener.onClick(view);
            dialog.dismiss();
        }
    }
}
