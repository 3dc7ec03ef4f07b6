/*
 * Supplies the Type List<RebateStore.Storelist> that StoreCallback uses for its nested list
 * string.
 */
package com.alrerix.package_.rebate;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateStore;

import java.util.List;

// Captures the generic list type for Gson.
public class StoreListType extends TypeToken<List<RebateStore.Storelist>> {

    public final StoreCallback storeCallback;

    public StoreListType(StoreCallback storeCallback) {
        this.storeCallback = storeCallback;
    }

}
