/*
 * Captures List<RebateStoreCode.GiftList> so Gson can parse the gift-list string for
 * StoreCodeCallback.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateStoreCode;

import java.util.List;

class GiftListTypeToken extends TypeToken<List<RebateStoreCode.GiftList>> {
    final StoreCodeCallback owner;

    GiftListTypeToken(StoreCodeCallback outer) {
        owner = outer;
    }
}
