/*
 * Captures the generic type List<RebateUser.BonusList> so Gson can rebuild typed bonus entries
 * from a JSON string.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateUser;

import java.util.List;

class BonusListToken extends TypeToken<List<RebateUser.BonusList>> {
    final RebateUserCallback owner;

    BonusListToken(RebateUserCallback outer) {
        owner = outer;
    }

}
