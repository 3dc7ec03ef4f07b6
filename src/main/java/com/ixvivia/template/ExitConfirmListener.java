/*
 * Positive-button handler for the fallback exit dialog: it dismisses the dialog, finishes the
 * owning activity, then ends the whole process.
 */
package com.ixvivia.template;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final ExitDialogClickListener owner;

    ExitConfirmListener(ExitDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The activity is reached through the package-visible field of the listener that built the
        // dialog.
        this.owner.activity.finish();

        // Ends the process with status 0, not just the activity.
        System.exit(0);
    }
}
