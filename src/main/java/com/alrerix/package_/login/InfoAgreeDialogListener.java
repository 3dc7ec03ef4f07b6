/*
 * Handles both buttons of the info-agree dialog before real login starts. Either button first
 * records "HadShowInfoAgree" in shared preferences. Cancel then starts login without the agreement
 * and clears sdk.isShowInfoAgree; click starts login after the agreement.
 */
package com.alrerix.package_.login;

import android.app.Activity;
import android.view.View;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.widget.dialog.InfoAgreeDialog;
import com.alrerix.clogic.out.ICallback;

public class InfoAgreeDialogListener extends InfoAgreeDialog.ActionListener {
    public final AlreRix sdk;
    public final Activity activity;
    public final ICallback callback;

    public InfoAgreeDialogListener(AlreRix sdk, Activity activity, ICallback callback) {
        this.sdk = sdk;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCancel(View v) {
        SharedPreferenceHelper.putBooleanValue(activity, "HadShowInfoAgree", true);
        sdk.loginRealStartWithoutInfoAgree(activity, callback, null);
        // This flag is cleared only on the cancel path; the agree path leaves isShowInfoAgree as
        // it was.
        sdk.isShowInfoAgree = false;
    }

    @Override
    public void onClick(View v) {
        SharedPreferenceHelper.putBooleanValue(activity, "HadShowInfoAgree", true);
        sdk.loginRealStartAfterInfoAgree(activity, callback, null);
    }
}
