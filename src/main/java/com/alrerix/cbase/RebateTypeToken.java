/*
 * Captures List<RebateInit.RebateType> so Gson can parse the nested rebate-type string for
 * RebateInitCallback.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateInit;

import java.util.List;

class RebateTypeToken extends TypeToken<List<RebateInit.RebateType>> {
    final RebateInitCallback owner;
    RebateTypeToken(RebateInitCallback outer) {
        owner = outer;
    }
}
