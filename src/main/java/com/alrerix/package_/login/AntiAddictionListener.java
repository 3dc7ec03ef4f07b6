/*
 * Receives anti-addiction time triggers and posts an AntiAddictionDialogTask carrying the message
 * and force flag to the SDK activity's UI thread.
 */
package com.alrerix.package_.login;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.task.antiaddiction.util.IAntiListener;

public class AntiAddictionListener implements IAntiListener {
    public final AlreRix sdk;

    public AntiAddictionListener(AlreRix sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onTimeTrigger(String message, boolean isForceAnti) {
        // With no activity set, the trigger is dropped here.
        if (this.sdk.activity != null) {
            this.sdk.activity
                    .runOnUiThread(new AntiAddictionDialogTask(this, message, isForceAnti));
        }
    }
}
