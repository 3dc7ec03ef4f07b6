/*
 * When a real-name form is completed, sends the login report only if RuntimeCacheHelper says the
 * logged-in user now has a real-name record; otherwise it does nothing.
 */
package com.alrerix.package_.login;

import android.app.Activity;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.newrealname.RealNameDialog;

public class RealNameDoneListener extends RealNameDialog.ActionListener {
    public final AlreRix sdk;
    public final Activity activity;

    public RealNameDoneListener(AlreRix sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onRealNameDone() {
        if (RuntimeCacheHelper.getInstance().isLoginUserHadReal()) {
            sdk.beforeInternalLoginReport(activity);
        }
    }

}
