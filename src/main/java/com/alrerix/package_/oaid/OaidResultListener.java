/*
 * Receives the outcome of an OAID lookup and always ends by calling callActivate with the stored
 * context. Only a non-empty id passed to support is saved first.
 */
package com.alrerix.package_.oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp;

public class OaidResultListener implements SWMdidSdkImp.IOnOaidResultListener {
    public final SWMdidSdkImp sdkImp;
    public final Context context;

    public OaidResultListener(SWMdidSdkImp sdkImp, Context context) {
        this.sdkImp = sdkImp;
        this.context = context;
    }

    @Override
    public void onOtherError(String message) {
        Log.d("SWMdidSdkImp", "onOtherError: " + message);
        this.sdkImp.callActivate(this.context);
    }

    @Override
    public void support(String oaid) {
        // A null id counts as empty here, because TextUtils.isEmpty returns true for both null and
        // "".
        if (TextUtils.isEmpty(oaid)) {
            Log.i("SWMdidSdkImp", " support return oaid value is empty ");
            this.sdkImp.callActivate(this.context);
            return;
        }
        Log.i("SWMdidSdkImp", " support " + oaid);
        // Saving comes before callActivate, so the stored id is already in place when that call
        // runs.
        SharedPreferenceHelper.saveOaid(this.context, oaid);
        this.sdkImp.callActivate(this.context);
    }
}
