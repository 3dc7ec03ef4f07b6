/*
 * Captures List<RebateStore.Storelist> as a Gson type token, so JSON arrays deserialize into typed
 * Storelist elements.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateStore;

import java.util.List;

class StoreListType extends TypeToken<List<RebateStore.Storelist>> {
    final StoreCallback owner;

    StoreListType(StoreCallback owner) {
        this.owner = owner;
    }
}
