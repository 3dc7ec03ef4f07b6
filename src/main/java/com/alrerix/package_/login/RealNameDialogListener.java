/*
 * Reacts to the real-name dialog opened by RealNameCallback, reading that callback's sdk,
 * activity, caller and user. Finishing the form sends the login report, hands the user to the
 * caller and runs postLogin. Closing the dialog triggers the cached logout callback with null, if
 * one is registered.
 */
package com.alrerix.package_.login;

import android.view.View;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.newrealname.RealNameDialog;
import com.alrerix.clogic.out.ICallback;

public class RealNameDialogListener extends RealNameDialog.ActionListener {
    public final RealNameCallback owner;

    public RealNameDialogListener(RealNameCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onRealNameDone() {
        owner.sdk.beforeInternalLoginReport(owner.activity);
        owner.callback.onPositive(owner.user);
        owner.sdk.postLogin(owner.activity);
    }

    @Override
    public void onClose(View v) {
        ICallback<Void> logoutCallback = RuntimeCacheHelper.getInstance().getLogoutCallback();
        if (logoutCallback != null){
            logoutCallback.onPositive(null);
        }
    }
}
