/*
 * Reports a request outcome with no value to an SWCallback, the same way as SdkVoidCallback.
 * Success forwards the Void, and failure maps the Bundle's "state" int and "errorMessage" string
 * to an SWError, falling back to code 0 and a fixed message for a null Bundle.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

/**
 * 请求，无返回
 */
public class SdkVoidCallbackAlt implements ICallback<Void> {
    public final SWOutSdk sdk;
    public final SWCallback callback;

    public SdkVoidCallbackAlt(SWOutSdk sdk,SWCallback callback){
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(Void aVoid) {
        if (null != callback) {
            // A Void argument can only be null, so onSuccess always receives null here.
            callback.onSuccess(aVoid);
        }
    }

    @Override
    public void onNegative(Bundle descriptions) {
        if (null == this.callback) {
            return;
        }

        if (null != descriptions) {
            callback.onFail(new SWError(descriptions.getInt("state"), descriptions.getString("errorMessage")));
        } else {
            callback.onFail(new SWError(0, "暂无错误信息"));
        }
    }
}
