/*
 * Captures List<RebateInit.RebateType> so Gson can parse the nested rebate-type string for
 * ChainedRebateInitCallback.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateInit;

import java.util.List;

class ChainedRebateTypeToken extends TypeToken<List<RebateInit.RebateType>> {
    final ChainedRebateInitCallback owner;
    ChainedRebateTypeToken(ChainedRebateInitCallback outer) {
        owner = outer;
    }
}
