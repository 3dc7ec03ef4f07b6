/*
 * Handles the no-network dialog. Cancel retries sdk.login with the same callbacks. The action
 * button opens the system network settings that match the current connection type.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.uc.util2.NetworkUtil2;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.out.ICallback;

public class NetworkSettingsDialogListener extends CustomDialog.ActionListener {
    public final AlreRix sdk;
    public final Activity activity;
    public final ICallback callback;
    public final ICallback cancelCallback;

    public NetworkSettingsDialogListener(AlreRix sdk, Activity activity, ICallback callback, ICallback cancelCallback) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onCancel(View v) {
        sdk.login(activity, callback, cancelCallback);
    }

    @Override
    public void onClick(View v) {
        // A type string containing "WIFI" opens Wi-Fi settings, and any other type opens data
        // roaming settings. Login is retried only on cancel, not after either settings screen.
        if (NetworkUtil2.getNetworkType(activity).contains("WIFI")) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            activity.startActivity(intent);
        }
    }
}
