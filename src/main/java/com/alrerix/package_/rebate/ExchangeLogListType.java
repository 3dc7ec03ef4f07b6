/*
 * Supplies the Type List<RebateExchangeLog.ExchangeLog> that ExchangeLogCallback uses for its
 * second Gson pass. The constructor argument plays no part in getType.
 */
package com.alrerix.package_.rebate;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateExchangeLog;

import java.util.List;

// Captures the generic list type for Gson.
public class ExchangeLogListType extends TypeToken<List<RebateExchangeLog.ExchangeLog>> {

    public final ExchangeLogCallback exchangeLogCallback;

    public ExchangeLogListType(ExchangeLogCallback exchangeLogCallback) {
        this.exchangeLogCallback = exchangeLogCallback;
    }

}
