/*
 * Click handler that dismisses a ProtocolDialog every time it fires, without consulting any action
 * listener.
 */
package com.alrerix.package_.clicklisteners;

import android.view.View;

import com.alrerix.clogic.in.widget.dialog.ProtocolDialog;

public class ProtocolDialogDismissListener implements View.OnClickListener {

    public final ProtocolDialog dialog;

    public ProtocolDialogDismissListener(ProtocolDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
