/*
 * Records a successful activation and logs a failed one. On success it logs, then saves both the
 * activated flag and the activation time through SWActivateFlagUtil using the stored context.
 */
package com.alrerix.package_.permissioncallback;

import android.content.Context;
import android.os.Bundle;

import com.alrerix.clogic.in.helper.SWActivateFlagUtil;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.out.ICallback;

public final class ActivateCallback implements ICallback<String> {

    public final Context context;

    public ActivateCallback(final Context context) {
        this.context = context;
    }

    @Override
    public void onPositive(String data) {
        SWLogger.d("Activate successfully");
        SWActivateFlagUtil.saveFlag(context);
        SWActivateFlagUtil.saveActivateTime(context);
    }

    @Override
    public void onNegative(Bundle reason) {
        // A failure only writes a log line, so no flag or time is stored. reason.toString() is
        // called directly, so reason must not be null.
        SWLogger.d("Activate failed:" + reason.toString());
    }

}
