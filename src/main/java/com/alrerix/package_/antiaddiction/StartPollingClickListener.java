/*
 * Dialog action listener that restarts remaining-time polling with argument 1 when clicked.
 * RealNameCheckCallback uses it as the confirm button of its informational dialog.
 */
package com.alrerix.package_.antiaddiction;

import android.view.View;

import com.alrerix.clogic.in.task.antiaddiction.util.RealNamePollingUtil;
import com.alrerix.clogic.in.widget.CustomDialog;

public class StartPollingClickListener extends CustomDialog.ActionListener {

    public final RealNameCheckCallback owner;

    public StartPollingClickListener(RealNameCheckCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(View v) {
        RealNamePollingUtil.getInstance().startPolling(1);
    }
}
