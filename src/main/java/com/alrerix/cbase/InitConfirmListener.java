/*
 * Button handler for the consent dialog that SWOutSdk.init shows. A click records the flag that
 * init reads through SpUtils before deciding whether to show the dialog. It then continues with
 * realInit, using the activity, entity and callback captured when the dialog was built.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.view.View;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.uc.dialog2.PermissionDialog;
import com.alrerix.uc.util2.SpUtils;

class InitConfirmListener extends PermissionDialog.DefaultButtonListener {
    final SWOutSdk sdk;
    final Activity activity;
    final SWInitEntity initEntity;
    final SWCallback callback;

    InitConfirmListener(SWOutSdk sdk, Activity activity, SWInitEntity swInitEntity, SWCallback swCallback) {
        this.sdk = sdk;
        this.activity = activity;
        this.initEntity = swInitEntity;
        this.callback = swCallback;
    }

    @Override
    public void onClick(View view) {
        SpUtils.setOkNeedShowFetchAndroidIdAndMac(this.activity);
        this.sdk.realInit(this.activity, this.initEntity, this.callback);
    }
}
