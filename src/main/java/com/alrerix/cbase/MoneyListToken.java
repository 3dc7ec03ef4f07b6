/*
 * Captures List<RebateUser.MoneyList> so Gson can parse the money-list string for
 * RebateUserCallback.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateUser;

import java.util.List;

class MoneyListToken extends TypeToken<List<RebateUser.MoneyList>> {
    final RebateUserCallback owner;

    MoneyListToken(RebateUserCallback outer) {
        owner = outer;
    }
}
