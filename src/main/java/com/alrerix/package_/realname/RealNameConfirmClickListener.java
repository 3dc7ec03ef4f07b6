/*
 * Click handler for the real-name dialog's confirm button. It picks a callback from the forced
 * flag and then always dismisses the dialog.
 */
package com.alrerix.package_.realname;

import android.view.View;

import com.alrerix.clogic.in.widget.newrealname.RealNameDialog;

public class RealNameConfirmClickListener implements View.OnClickListener {

    public final RealNameDialog dialog;

    public RealNameConfirmClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When real-name entry is forced, confirming reports a close; otherwise it reports the
        // flow as done.
        if (dialog.forceRealName) {
            dialog.actionListener.onClose(view);
        } else {
            dialog.actionListener.onRealNameDone();
        }

        dialog.dismiss();
    }
}
