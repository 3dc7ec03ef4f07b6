/*
 * On the exit dialog, any click on the action ends the game process through SWAppUtil for the
 * stored activity.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.SWAppUtil;
import com.alrerix.clogic.in.widget.SWExitCustomDialog;

public class ExitDialogListener extends SWExitCustomDialog.ActionListener {
    public final AlreRix sdk;
    public final Activity activity;

    public ExitDialogListener(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SWAppUtil.exitGameProcess(activity);
    }
}
