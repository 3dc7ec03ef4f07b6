/*
 * Click handler for the offline dialog's button. It calls onPositive with null on the login
 * callback stored in the session, after polling has already been stopped.
 */
package com.alrerix.uc.polling;

import android.view.View;

import com.alrerix.uc.dialog.CustomDialog2;
import com.alrerix.uc.util2.SessionManager;

class SwitchAccountClickListener extends CustomDialog2.ActionListener {
    final IndexCheckCallback owner;

    SwitchAccountClickListener(IndexCheckCallback indexCheckCallback) {
        owner = indexCheckCallback;
    }

    @Override
    public void onClick(View v) {
        SessionManager.getInstance().getLoginCallback().onPositive(null);
    }
}
