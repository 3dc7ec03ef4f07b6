/*
 * Passes a payment outcome on to the pay callback held in a RuntimeCacheHelper. It checks that
 * callback for null on each call, since it may not be set.
 */
package com.alrerix.package_.permissioncallback;

import android.text.TextUtils;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

public class PayCallbackForwarder implements SWCallback<String> {

    public final RuntimeCacheHelper helper;

    public PayCallbackForwarder(final RuntimeCacheHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(String result) {
        // Success is forwarded only when result is null or empty, and always as null. For example,
        // "" leads to payCallback.onSuccess(null), while "abc" forwards nothing.
        if (TextUtils.isEmpty(result) && helper.payCallback != null) {
            helper.payCallback.onSuccess(null);
        }
    }

    @Override
    public void onFail(SWError error) {
        if (helper.payCallback != null) {
            helper.payCallback.onFail(error);
        }
    }

}
