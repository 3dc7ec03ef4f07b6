/*
 * Negative-button handler for the fallback exit dialog; it only dismisses the dialog, so the game
 * keeps running.
 */
package com.ixvivia.template;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    private final ExitDialogClickListener owner;

    ExitCancelListener(ExitDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
