/*
 * Click handler for an InfoDialog. Confirming it records in shared preferences that the dialog has
 * been shown, then starts realInit with the activity, entity and callback captured at
 * construction.
 */
package com.alrerix.package_.rebate;

import android.app.Activity;
import android.view.View;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.widget.dialog.InfoDialog;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWInitEntity;

public class InitConfirmListener extends InfoDialog.ActionListener {

    public final SWOutSdk sdk;

    public final Activity activity;

    public final SWInitEntity entity;

    public final SWCallback callback;

    public InitConfirmListener(SWOutSdk sdk, Activity activity, SWInitEntity entity, SWCallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.entity = entity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The flag is written before realInit, so it is stored even if initialisation later fails.
        SharedPreferenceHelper.setAlreadyShowFetchAndroidIdAndMac(this.activity);
        this.sdk.realInit(this.activity, this.entity, this.callback);
    }

}
