/*
 * Parses the exchange-log reply in two stages. First the outer object is read into
 * RebateExchangeLog. Then its getExchangeLogStr text, itself a JSON array, is parsed into a typed
 * list with ExchangeLogListType and attached with setExchangeLogList before the game's callback
 * runs. Any exception in either stage becomes onFail with RebateSdk.getError(null).
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchangeLog;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.uc.net.NetworkManager;

import java.lang.reflect.Type;
import java.util.List;

class RebateExchangeLogCallback implements ICallback<String> {
    final RebateSdk rebateSdk;
    final SWCallback callback;

    RebateExchangeLogCallback(RebateSdk rebateSdk, SWCallback swCallback) {
        this.rebateSdk = rebateSdk;
        this.callback = swCallback;
    }

    @Override
    public void onPositive(String data) {
        try {
            RebateExchangeLog log = NetworkManager.gson.fromJson(data, RebateExchangeLog.class);
            // getType returns the captured List<ExchangeLog>; with a raw List, Gson would have no
            // element type to build.
            Type type = new ExchangeLogListType(this).getType();
            // If the outer reply parses to null, getExchangeLogStr throws NullPointerException,
            // which the catch turns into onFail. A null inner string yields a null list.
            List<RebateExchangeLog.ExchangeLog> list = (List) NetworkManager.gson.fromJson(log.getExchangeLogStr(), type);
            log.setExchangeLogList(list);
            if (this.callback != null) {
                this.callback.onSuccess(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFail(this.rebateSdk.getError(null));
            }
        }
    }

    @Override
    public void onNegative(Bundle data) {
        if (this.callback != null) {
            this.callback.onFail(this.rebateSdk.getError(data));
        }
    }
}
