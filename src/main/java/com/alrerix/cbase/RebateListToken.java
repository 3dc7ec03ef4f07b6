/*
 * Captures List<RebateShow.RebateList> so Gson can parse the rebate-list string for
 * RebateShowCallback.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateShow;

import java.util.List;

class RebateListToken extends TypeToken<List<RebateShow.RebateList>> {
    final RebateShowCallback owner;

    RebateListToken(RebateShowCallback outer) {
        owner = outer;
    }
}
