/*
 * Confirm-button click handler for an InfoAgreeDialog. It passes the click to the dialog's
 * actionListener.onClick and then dismisses the dialog. If no listener is set, the dialog stays
 * open.
 */
package com.alrerix.package_.clicklisteners;

import android.view.View;

import com.alrerix.clogic.in.widget.dialog.InfoAgreeDialog;

public class InfoAgreeDialogConfirmListener implements View.OnClickListener {

    public final InfoAgreeDialog dialog;

    public InfoAgreeDialogConfirmListener(InfoAgreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.actionListener != null) {
            dialog.actionListener.onClick(v);
            dialog.dismiss();
        }

    }

}
