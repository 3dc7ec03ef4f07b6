/*
 * Receives the OAID result for SWMdidSdkImp and, on every path, ends with exactly one callActivate
 * call using the stored context.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.uc.util2.SpUtils;

class OaidResultCallback implements SWMdidSdkImp.OaidCallback {

    final SWMdidSdkImp sdkImp;
    final Context context;

    OaidResultCallback(SWMdidSdkImp sdkImp, Context context) {
        this.sdkImp = sdkImp;
        this.context = context;
    }

    @Override
    public void onError(String extMessage) {
        Log.d("SWMdidSdkImp", "onOtherError: " + extMessage);
        sdkImp.callActivate(context);
    }

    @Override
    public void supportOaid(String oaid) {

        // A null or empty OAID is not written, so setOaid is skipped and activation proceeds
        // anyway.
        if (TextUtils.isEmpty(oaid)) {
            Log.i("SWMdidSdkImp", " support return oaid value is empty ");
            sdkImp.callActivate(context);
            return;
        }

        Log.i("SWMdidSdkImp", " support " + oaid);

        SpUtils.setOaid(context, oaid);
        sdkImp.callActivate(context);

    }
}
