package com.alrerix.package_.task;

import android.view.View;

import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.task.SWStarterActivity;
import com.alrerix.clogic.in.widget.dialog.InfoDialog;

/**
 * Handles confirmation of the device info dialog, carrying the earlier agreement choice forward.
 * It records that the Android ID and MAC notice was shown, then queues AgreeSaveRunnable on the UI
 * thread to save the choice and launch the game.
 */
public class FetchIdConfirmListener extends InfoDialog.ActionListener {
    public final SWStarterActivity activity;
    public final boolean agreed;

    public FetchIdConfirmListener(SWStarterActivity a, boolean agreed) {
        activity = a;
        this.agreed = agreed;
    }

    @Override
    public void onClick(View view) {
        // The notice is marked as shown before the launch is queued.
        SharedPreferenceHelper.setAlreadyShowFetchAndroidIdAndMac(activity);
        activity.runOnUiThread(new AgreeSaveRunnable(this));
    }
}
