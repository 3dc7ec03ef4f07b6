/*
 * Click handler for the confirm button of the remaining-time warning; a click restarts polling at
 * a one-minute interval, with the first poll sent at once.
 */
package com.alrerix.uc.polling;

import android.view.View;

import com.alrerix.uc.dialog.CustomDialog2;

class ConfirmClickListener extends CustomDialog2.ActionListener {
    final IndexCheckCallback owner;

    ConfirmClickListener(IndexCheckCallback indexCheckCallback) {
        owner = indexCheckCallback;
    }

    @Override
    public void onClick(View v) {
        PollingManager.getInstance().start(1);
    }
}
