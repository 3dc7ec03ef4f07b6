/*
 * Supplies the Type List<RebateStoreCode.GiftList> that StoreCodeCallback uses to parse the gift
 * list string inside a RebateStoreCode reply.
 */
package com.alrerix.package_.rebate;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateStoreCode;

import java.util.List;

// Captures the generic list type for Gson.
public class GiftListType extends TypeToken<List<RebateStoreCode.GiftList>> {

    public final StoreCodeCallback storeCodeCallback;

    public GiftListType(StoreCodeCallback storeCodeCallback) {
        this.storeCodeCallback = storeCodeCallback;
    }

}
