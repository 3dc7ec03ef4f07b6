/*
 * Confirm action for the login-banned dialog that InitResponseCallback shows when initStatus is
 * "0"; a click exits the game process of that callback's activity.
 */
package com.alrerix.package_.login;

import android.view.View;

import com.alrerix.clogic.in.helper.SWAppUtil;
import com.alrerix.clogic.in.widget.CustomDialog;

public class ExitClickListener extends CustomDialog.ActionListener {
    public final InitResponseCallback initCallback;

    public ExitClickListener(InitResponseCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void onClick(final View v) {
        SWAppUtil.exitGameProcess(this.initCallback.activity);
    }
}
