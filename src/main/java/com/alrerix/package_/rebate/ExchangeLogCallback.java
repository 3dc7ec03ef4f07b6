/*
 * Decodes the exchange log reply in two passes. Gson first maps the whole JSON to a
 * RebateExchangeLog. The string returned by getExchangeLogStr is then parsed again as a list of
 * ExchangeLog entries and stored with setExchangeLogList before the object goes to the caller.
 */
package com.alrerix.package_.rebate;

import android.os.Bundle;

import com.alrerix.cbase.RebateSdk;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchangeLog;
import com.alrerix.sdk.callback.SWCallback;

import java.lang.reflect.Type;

public class ExchangeLogCallback implements ICallback<String> {

    public final RebateSdk sdk;

    public final SWCallback callback;

    public ExchangeLogCallback(RebateSdk sdk, SWCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onPositive(String result) {
        try {
            RebateExchangeLog exchangeLog = NetworkExecutor.gson.fromJson(result, RebateExchangeLog.class);
            // The list type comes from ExchangeLogListType because List<ExchangeLog> cannot be
            // named as a class literal. An exception in either pass ends in onFail with
            // getError(null).
            Type type = new ExchangeLogListType(this).getType();
            exchangeLog.setExchangeLogList(NetworkExecutor.gson.fromJson(exchangeLog.getExchangeLogStr(), type));
            if (this.callback != null) {
                this.callback.onSuccess(exchangeLog);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onFail(this.sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            this.callback.onFail(this.sdk.getError(data));
        }
    }

}
