/*
 * Reacts to the close button: with forced verification it reports the click through
 * onCloseClicked, otherwise through onClosed, and it dismisses the dialog in both cases.
 */
package com.alrerix.uc.realname2;

import android.view.View;

class RealNameCloseListener implements View.OnClickListener {

    final RealNameDialog2 dialog;

    RealNameCloseListener(RealNameDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.forceRealName) {
            dialog.actionListener.onCloseClicked(v);
        } else {
            dialog.actionListener.onClosed();
        }
        dialog.dismiss();
    }
}
